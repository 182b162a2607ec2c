/*
 * Builds the name of a server-internal class from a decoded prefix, one segment of the running
 * server implementation's package name and the requested simple name. The joined name goes through
 * ClassNameResolver and then Class.forName.
 */
package anticheat;

import org.bukkit.Bukkit;

public final class NmsClassUtil {

    /**
     * Decoded once at class load and reused for every lookup.
     */
    private static final String classPrefix = decode("");
    
    private static Class loadNmsClass(String name) throws ClassNotFoundException{
        // The split must yield at least four parts or an ArrayIndexOutOfBoundsException
        // propagates; a name that resolves to no class surfaces as ClassNotFoundException to the
        // caller.
        return Class.forName(ClassNameResolver.resolve(classPrefix + Bukkit.getServer().getClass().getPackage().getName().replace("", "").split("")[3] + "" + name));
    }

    // strings are stored XOR-ed with a repeating seven-value key
    private static String decode(String value) {
        char[] chars = value.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 7) {
                case 0:
                    key = 6;
                    break;
                case 1:
                    key = 32;
                    break;
                case 2:
                    key = 70;
                    break;
                case 3:
                    key = 19;
                    break;
                case 4:
                    key = 23;
                    break;
                case 5:
                    key = 71;
                    break;
                default:
                    key = 112;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
