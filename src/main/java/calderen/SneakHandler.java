/*
 * Turns player-action packets into integer codes and decides exemption from the CraftBukkit entity
 * handle, so callers can dispatch on plain numbers.
 */
package calderen;

import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.wrappers.EnumWrappers;

import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;

public final class SneakHandler implements PacketHandler {

    @Override
    public final int readAction(PacketContainer packet) {
        // Returns 1 for START_SNEAKING and 2 for STOP_SNEAKING; any other action yields 0.
        if (packet.getPlayerActions().read(0) == EnumWrappers.PlayerAction.START_SNEAKING) {
            return 1;
        }
        if (packet.getPlayerActions().read(0) == EnumWrappers.PlayerAction.STOP_SNEAKING) {
            return 2;
        }
        return 0;
    }

    @Override
    public final boolean isExempt(Player player) {
        // The cast needs a CraftBukkit player; any other Player implementation throws
        // ClassCastException.
        return (((CraftPlayer) player)).getHandle().getFlag(7);
    }
}
