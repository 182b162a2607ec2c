package calderen;

import java.util.ArrayList;

import org.bukkit.entity.Player;
import org.bukkit.plugin.messaging.PluginMessageListener;

/**
 * The plug-in channel listener. names holds the online players who have not yet sent a message
 * on the channel.
 */
public final class PlayerNameList implements PluginMessageListener {
    public ArrayList names = new ArrayList();

    @Override
    public final void onPluginMessageReceived(String channel, Player player, byte[] message) {
        this.names.remove(player.getName());
    }
}
