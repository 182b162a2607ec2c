/*
 * Reports the server version from the package name of the running Bukkit server class, falling
 * back to a constant decoded in the static initializer when that lookup fails.
 */
package anticheat;

import org.bukkit.Bukkit;

public final class ServerVersion {
    private static final String fallbackVersion;
    
    private static String getServerVersion(){
        String version;
        try{
            // A null or an out-of-range index along this chain is caught below.
            version = Bukkit.getServer().getClass().getPackage().getName().replace("", "").split("")[3];
        }catch(Exception e){
            e.printStackTrace();
            // Class initialization sets this before any call.
            version = fallbackVersion;
        }
        return version;
    }
    static{char[] chars = "".toCharArray();for(int i=0;i<chars.length;i++){switch(i%7){case 0:chars[i]=(char)(chars[i]^74);break;case 1:chars[i]=(char)(chars[i]^54);break;case 2:chars[i]=(char)(chars[i]^127);break;case 3:chars[i]=(char)(chars[i]^24);break;case 4:chars[i]=(char)(chars[i]^88);break;case 5:chars[i]=(char)(chars[i]^126);break;default:chars[i]=(char)(chars[i]^2);}}fallbackVersion=new String(chars).intern();}
}
