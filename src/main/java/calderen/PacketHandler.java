package calderen;

import com.comphenix.protocol.events.PacketContainer;

import org.bukkit.entity.Player;

/**
 * The version adapter: reads a sneak action and tells whether a player is gliding.
 */
public interface PacketHandler {

    // 1 for start sneaking, 2 for stop sneaking, 0 for anything else
    int readAction(PacketContainer packet);

    boolean isExempt(Player player);
}
