/*
 * The static initializer XOR-decodes a character array once and interns it as a fallback string.
 * getVersion splits the server class's package name and returns its fourth piece, or that fallback
 * on any exception.
 */
package calderen;

import org.bukkit.Bukkit;

public final class VersionHelper {

    /**
     * Set only by the static initializer, so it is ready before getVersion runs.
     */
    private static final String fallbackVersion;

    static {
        char[] chars = "".toCharArray();
        int length = chars.length;
        int index = 0;
        int end = length;
        char[] buffer = chars;
        // Arrays longer than one character start by checking the bound; state 0 decodes one
        // character, and state 1 returns to it while index is below end.
        int state = length <= 1 ? 0 : 1;
        while (true) {
            if (state == 0) {
                char[] target = buffer;
                int position = index;
                while (true) {
                    char c = target[position];
                    char key;
                    switch (index % 7) {
                        case 0: {
                            key = '\u0019';
                            break;
                        }
                        case 1: {
                            key = '\u0012';
                            break;
                        }
                        case 2: {
                            key = '\'';
                            break;
                        }
                        case 3: {
                            key = '~';
                            break;
                        }
                        case 4: {
                            key = '\u0010';
                            break;
                        }
                        case 5: {
                            key = 'D';
                            break;
                        }
                        default: {
                            key = '*';
                        }
                    }
                    target[position] = (char) (c ^ key);
                    ++index;
                    // A nonzero end leaves after a single character, so each decoded character
                    // passes back through the bound check.
                    if ((end = end) != 0) break;
                    target = buffer;
                    position = end;
                }
                state = 1;
                continue;
            }
            if ((end = end) > index) {
                state = 0;
                continue;
            }
            break;
        }
        fallbackVersion = new String(buffer).intern();
    }

    private static String getVersion() {
        try {
            // Fewer than four pieces throw ArrayIndexOutOfBoundsException, which the catch turns
            // into the fallback.
            return Bukkit.getServer().getClass().getPackage().getName().replace("", "").split("")[3];
        } catch (Exception exception) {
            exception.printStackTrace();
            return fallbackVersion;
        }
    }
}
