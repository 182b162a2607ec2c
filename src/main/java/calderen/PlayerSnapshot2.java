package calderen;

import org.bukkit.Location;
import org.bukkit.Material;

/**
 * A player's state at one move, as SpeedCheck compares it with the next.
 */
final class PlayerSnapshot2 {
    Location location;
    Material blockType;
    Material blockBelow;
    Material blockAbove;
    double y;
    boolean sneaking;
    boolean onGround;
    boolean sprinting;

    PlayerSnapshot2(SpeedCheck check) {
    }
}
