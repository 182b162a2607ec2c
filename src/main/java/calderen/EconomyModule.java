/*
 * Registers one PacketFloodListener for six client packet kinds and the server's outgoing position
 * packet. The listener keeps per-player tallies in the maps here: a plain count for position
 * packets and a ViolationHandler record for each of the other kinds.
 */
package calderen;

import java.util.HashMap;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.ProtocolLibrary;

import org.bukkit.entity.Player;

import anticheat.ViolationHandler;

/**
 * The packet flood check: PacketFloodListener counts each player's packets here, per kind.
 */
public final class EconomyModule extends AbstractCheck {
    HashMap<Player, Integer> positionCounts = new HashMap<Player, Integer>();
    HashMap<Player, ViolationHandler> customPayloadRecords = new HashMap<Player, ViolationHandler>();
    HashMap<Player, ViolationHandler> tabCompleteRecords = new HashMap<Player, ViolationHandler>();
    HashMap<Player, ViolationHandler> entityActionRecords = new HashMap<Player, ViolationHandler>();
    HashMap<Player, ViolationHandler> flyingRecords = new HashMap<Player, ViolationHandler>();
    /**
     * Chosen once, when the module is built, so the server must already be running at
     * construction.
     */
    PacketHandler packetDecoder = (new CheckRegistry()).adapter;

    public EconomyModule() {
        super(CheckType.PACKET_FLOOD);
    }

    @Override
    public void activate() {
        ProtocolLibrary.getProtocolManager().addPacketListener(new PacketFloodListener(this, PluginMain.getPlugin(), new PacketType[] {
                PacketType.Play.Client.CUSTOM_PAYLOAD, PacketType.Play.Client.TAB_COMPLETE, PacketType.Play.Client.ENTITY_ACTION,
                PacketType.Play.Client.POSITION, PacketType.Play.Client.POSITION_LOOK, PacketType.Play.Client.FLYING, PacketType.Play.Server.POSITION}));
    }
}
