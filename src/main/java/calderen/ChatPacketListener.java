package calderen;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketEvent;

import org.bukkit.plugin.Plugin;

/**
 * Hands the words of each chat packet to the command handler, with the player as sender.
 */
final class ChatPacketListener extends PacketAdapter {
    private final CommandHandler handler;

    ChatPacketListener(CommandHandler handler, Plugin plugin, PacketType[] types) {
        super(plugin, types);
        this.handler = handler;
    }

    @Override
    public final void onPacketReceiving(PacketEvent event) {
        this.handler.handle(event.getPlayer(), event.getPacket().getStrings().read(0).split(" "));
    }
}
