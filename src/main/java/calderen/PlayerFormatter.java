/*
 * Turns a player into the world name and block coordinates, such as "world 2 64 0" for 2.5, 64,
 * 0.5.
 */
package calderen;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public final class PlayerFormatter {

    // The player's world and block position.
    public static String format(Player player) {
        Location location = player.getLocation();
        return location.getWorld().getName() + " " + location.getBlockX() + " " + location.getBlockY() + " " + location.getBlockZ();
    }
}
