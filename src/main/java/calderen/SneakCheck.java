package calderen;

import java.util.HashMap;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.ProtocolLibrary;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerMoveEvent;

import anticheat.ViolationHandler;

/**
 * The sneak check: a player who toggles sneaking and then rises through the air gets a record of
 * where the rise began. If the player has not landed when TeleportBackTask runs, the violation is
 * judged there.
 */
public final class SneakCheck extends AbstractCheck {
    HashMap<Player, Boolean> receivedPacket = new HashMap<Player, Boolean>();
    HashMap<Player, ViolationHandler> flyRecords = new HashMap<Player, ViolationHandler>();

    public SneakCheck() {
        super(CheckType.SNEAK);
    }

    @Override
    public void activate() {
        ProtocolLibrary.getProtocolManager().addPacketListener(new SneakPacketListener(this, PluginMain.getPlugin(), new PacketType[] {PacketType.Play.Client.ENTITY_ACTION}));
    }

    @Override
    public void onPlayerMove(PlayerMoveEvent event) {
        Player player = event.getPlayer();
        if (GroundMoveTracker.isOnGround(player)) {
            this.flyRecords.remove(player);
            return;
        }
        if (this.receivedPacket.remove(player) == null || this.flyRecords.containsKey(player) || event.getTo().getY() <= event.getFrom().getY()) {
            return;
        }
        ViolationHandler record = new ViolationHandler();
        record.time = System.currentTimeMillis();
        record.location = event.getFrom();
        this.flyRecords.put(player, record);
        Bukkit.getScheduler().runTaskLater(PluginMain.getPlugin(), new TeleportBackTask(this, player, record), 20L);
    }
}
