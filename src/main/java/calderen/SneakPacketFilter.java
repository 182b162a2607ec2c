/*
 * Classifies player action packets by sneaking state for a PacketHandler consumer, and exempts no
 * player.
 */
package calderen;

import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.wrappers.EnumWrappers;

import org.bukkit.entity.Player;

public final class SneakPacketFilter implements PacketHandler {

    @Override
    public boolean isExempt(Player player) {
        return false;
    }

    @Override
    public int readAction(PacketContainer packet) {
        // Only the first player-action field is read, and any action other than the two sneaking
        // ones yields 0.
        if (packet.getPlayerActions().read(0) == EnumWrappers.PlayerAction.START_SNEAKING) {
            return 1;
        } else if (packet.getPlayerActions().read(0) == EnumWrappers.PlayerAction.STOP_SNEAKING) {
            return 2;
        } else {
            return 0;
        }
    }
}
