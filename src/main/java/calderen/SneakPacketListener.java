package calderen;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketEvent;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

final class SneakPacketListener
extends PacketAdapter {
    private SneakCheck manager;

    SneakPacketListener(SneakCheck sneakCheck, Plugin plugin, PacketType[] arrpacketType) {
        super(plugin, arrpacketType);
        this.manager = sneakCheck;
    }

    public final void onPacketReceiving(PacketEvent packetEvent) {
        if (!CheckType.SNEAK.isEnabled()) {
            return;
        }
        Player player = packetEvent.getPlayer();
        this.manager.receivedPacket.put(player, true);
    }
}
