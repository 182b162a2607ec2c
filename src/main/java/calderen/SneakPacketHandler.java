/*
 * Turns a ProtocolLib player-action packet into a small int code for sneaking changes, and exempts
 * no player.
 */
package calderen;

import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.wrappers.EnumWrappers;

import org.bukkit.entity.Player;

public final class SneakPacketHandler implements PacketHandler {

    @Override
    public final boolean isExempt(Player player) {
        return false;
    }

    /**
     * Reads the first player-action field: 1 means start sneaking, 2 means stop sneaking, and 0
     * means any other action.
     */
    @Override
    public final int readAction(PacketContainer packet) {
        if (packet.getPlayerActions().read(0) == EnumWrappers.PlayerAction.START_SNEAKING) {
            return 1;
        } else if (packet.getPlayerActions().read(0) == EnumWrappers.PlayerAction.STOP_SNEAKING) {
            return 2;
        } else {
            return 0;
        }
    }

}
