/*
 * Turns a player action read from a packet into a numeric code, and reports an exemption read from
 * a flag on the server-side player handle.
 */
package calderen;

import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.wrappers.EnumWrappers.PlayerAction;

import org.bukkit.craftbukkit.v1_11_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;

public final class FallFlyPacketHandler
implements PacketHandler
{
    @Override
    public final int readAction(final PacketContainer packetContainer) {
        // Returns 1 for START_SNEAKING, 2 for STOP_SNEAKING and 0 for any other value in the first
        // action field.
        return PlayerAction.START_SNEAKING == packetContainer.getPlayerActions().read(0) ? 1 : ((PlayerAction.STOP_SNEAKING == packetContainer.getPlayerActions().read(0)) ? 2 : 0);
    }
    
    @Override
    public final boolean isExempt(final Player player) {
        return ((CraftPlayer)player).getHandle().getFlag(7);
    }
}
