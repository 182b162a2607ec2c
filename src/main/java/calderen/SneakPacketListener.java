/*
 * Listens for incoming packets of the given types. While the SNEAK check is enabled, it marks the
 * sending player in the check's receivedPacket map.
 */
package calderen;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketEvent;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

final class SneakPacketListener
extends PacketAdapter {
    private SneakCheck check;

    SneakPacketListener(SneakCheck check, Plugin plugin, PacketType[] types) {
        super(plugin, types);
        this.check = check;
    }

    public final void onPacketReceiving(PacketEvent event) {
        if (!CheckType.SNEAK.isEnabled()) {
            return;
        }
        Player player = event.getPlayer();
        // Each packet stores true, so repeated packets just overwrite the same entry.
        this.check.receivedPacket.put(player, true);
    }
}
