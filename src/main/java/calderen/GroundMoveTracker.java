/*
 * Tracks how far each player has fallen since they were last judged on the ground, driven by
 * onPlayerMove on each move event. isOnGround decides grounding from the block at the feet, the
 * block below and, when both are air, the eight blocks around the one below. A grounded player, or
 * one at or above the stored base Y, has the base reset to the current Y and the fall distance
 * reset to zero. A player below the base keeps the base, and the drop is stored, so a fall is
 * measured from the peak of a jump.
 */
package calderen;

import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerMoveEvent;

public final class GroundMoveTracker {

    // Per player: z holds the last ground Y, x the distance fallen since then.
    public static HashMap playerStates = new HashMap();

    /**
     * True when value equals limit exactly or its fractional part is exactly 0.5; for example 64.5
     * gives fraction 0.5 and returns true. isOnGround repeats this test inline.
     */
    private static boolean isHalfBlockEdge(double limit, double value) {
        double fraction = value - Math.floor(value);
        if (limit == value || fraction == 0.5D) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isOnGround(Player player) {
        Material belowType = player.getLocation().getBlock().getRelative(BlockFace.DOWN).getType();
        Block feetBlock = player.getLocation().getBlock();
        // Soul sand at the feet counts as ground at any height.
        if (feetBlock.getType() == Material.SOUL_SAND) {
            return true;
        }

        if (player.getLocation().getBlock().getRelative(BlockFace.DOWN).getType() != Material.AIR) {
            double blockY = feetBlock.getLocation().getY();
            double playerY = player.getLocation().getY();
            // Counts as ground when the player's Y is whole, or ends in exactly .5. For example, Y
            // 64.5 has block Y 64 and fraction 0.5, so it returns true, while Y 64.2 fails here.
            if (blockY == playerY || playerY - Math.floor(playerY) == 0.5D) {
                return true;
            }
        }
        Material feetType = player.getLocation().getBlock().getType();

        // Reached only if the test above failed, so a non-air block below at an off-height Y, such
        // as 64.2, means not grounded.
        if (belowType != Material.AIR) {
            return false;
        }
        if (feetType != Material.AIR) {
            return false;
        }
        // Block Y is the floor of player Y, so this passes only when player Y is a whole number.
        if (feetBlock.getLocation().getY() != player.getLocation().getY()) {
            return false;
        }

        // Standing over air: look for a neighbouring block below that the player's position overlaps.
        double x = player.getLocation().getX();
        double z = player.getLocation().getZ();
        double fracX = x - Math.floor(x);
        double fracZ = z - Math.floor(z);
        Block northEast = player.getLocation().getBlock().getRelative(BlockFace.DOWN).getRelative(BlockFace.NORTH_EAST);
        Block north = player.getLocation().getBlock().getRelative(BlockFace.DOWN).getRelative(BlockFace.NORTH);
        Block northWest = player.getLocation().getBlock().getRelative(BlockFace.DOWN).getRelative(BlockFace.NORTH_WEST);
        Block west = player.getLocation().getBlock().getRelative(BlockFace.DOWN).getRelative(BlockFace.WEST);
        Block southWest = player.getLocation().getBlock().getRelative(BlockFace.DOWN).getRelative(BlockFace.SOUTH_WEST);
        Block south = player.getLocation().getBlock().getRelative(BlockFace.DOWN).getRelative(BlockFace.SOUTH);
        Block southEast = player.getLocation().getBlock().getRelative(BlockFace.DOWN).getRelative(BlockFace.SOUTH_EAST);
        Block east = player.getLocation().getBlock().getRelative(BlockFace.DOWN).getRelative(BlockFace.EAST);

        // Both fractions lie in [0,1), so the 0.0 and 1.0 bounds always hold. In effect each
        // direction tests 0.3 or 0.7 on the axes it lies along.
        if (fracX >= 0.7D && fracX <= 1.0D && fracZ <= 0.3D && fracZ >= 0.0D
                && northEast.getType() != Material.AIR) {
            return true;
        }
        if (fracX <= 1.0D && fracX >= 0.0D && fracZ <= 0.3D && fracZ >= 0.0D
                && north.getType() != Material.AIR) {
            return true;
        }
        if (fracX <= 0.3D && fracZ <= 0.3D && fracZ >= 0.0D && northWest.getType() != Material.AIR) {
            return true;
        }
        if (fracZ <= 1.0D && fracZ >= 0.0D && fracX <= 0.3D && west.getType() != Material.AIR) {
            return true;
        }
        if (fracX <= 0.3D && fracZ >= 0.7D && southWest.getType() != Material.AIR) {
            return true;
        }
        if (fracX >= 0.0D && fracZ >= 0.7D && south.getType() != Material.AIR) {
            return true;
        }
        if (fracX >= 0.7D && fracZ >= 0.7D && southEast.getType() != Material.AIR) {
            return true;
        }
        if (fracX >= 0.7D && fracZ >= 0.0D && east.getType() != Material.AIR) {
            return true;
        }
        return false;
    }

    /**
     * True only when all eight horizontal neighbours of the block below the feet are air. The
     * block directly below is not checked.
     */
    private static boolean isSurroundedByAir(Player player) {
        Material east = player.getLocation().getBlock().getRelative(BlockFace.DOWN).getRelative(BlockFace.EAST).getType();
        Material west = player.getLocation().getBlock().getRelative(BlockFace.DOWN).getRelative(BlockFace.WEST).getType();
        Material north = player.getLocation().getBlock().getRelative(BlockFace.DOWN).getRelative(BlockFace.NORTH).getType();
        Material south = player.getLocation().getBlock().getRelative(BlockFace.DOWN).getRelative(BlockFace.SOUTH).getType();
        Material northEast = player.getLocation().getBlock().getRelative(BlockFace.DOWN).getRelative(BlockFace.NORTH_EAST)
                .getType();
        Material northWest = player.getLocation().getBlock().getRelative(BlockFace.DOWN).getRelative(BlockFace.NORTH_WEST)
                .getType();
        Material southEast = player.getLocation().getBlock().getRelative(BlockFace.DOWN).getRelative(BlockFace.SOUTH_EAST)
                .getType();
        Material southWest = player.getLocation().getBlock().getRelative(BlockFace.DOWN).getRelative(BlockFace.SOUTH_WEST)
                .getType();
        return east == Material.AIR && west == Material.AIR && north == Material.AIR && south == Material.AIR
                && northEast == Material.AIR && northWest == Material.AIR && southEast == Material.AIR && southWest == Material.AIR;
    }

    public static void onPlayerMove(PlayerMoveEvent event) {
        Player player = event.getPlayer();
        Vector2 v;
        // The first event for a player seeds zero fall and the current Y as the base.
        if (!playerStates.containsKey(player)) {
            v = new Vector2();
            v.x = 0.0D;
            v.z = player.getLocation().getY();
            playerStates.put(player, v);
        } else if (isOnGround(player)) {
            v = (Vector2)playerStates.get(player);
            v.x = 0.0D;
            v.z = player.getLocation().getY();
            playerStates.put(player, v);
        } else {
            double currentY = player.getLocation().getY();
            // The base Y is left unchanged here, so successive events keep measuring from the same
            // point. For example, base 70 and current 66.5 store a fall of 3.5.
            if (((Vector2)playerStates.get(player)).z > currentY) {
                double fallDistance = ((Vector2)playerStates.get(player)).z - currentY;
                v = (Vector2)playerStates.get(player);
                v.x = fallDistance;
                playerStates.put(player, v);
                return;
            }

            // Airborne but level or rising, so the base follows the player upward and the fall
            // resets.
            v = (Vector2)playerStates.get(player);
            v.x = 0.0D;
            v.z = player.getLocation().getY();
            playerStates.put(player, v);
        }
    }
}
