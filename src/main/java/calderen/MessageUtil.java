/*
 * Holds a static enabled switch, set to false when the class loads, beside private log and message
 * helpers.
 */
package calderen;

import org.bukkit.entity.Player;

public final class MessageUtil
{
    public static boolean enabled;
    
    static {
        MessageUtil.enabled = false;
    }
    
    private static void log(final String s) {
    }
    
    private static void sendMessage(final Player player, final String s) {
    }
}
