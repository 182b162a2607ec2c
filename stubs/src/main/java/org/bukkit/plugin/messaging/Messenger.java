// Stand-in for Bukkit's Messenger: hands a plug-in channel message to the listeners of its channel.
package org.bukkit.plugin.messaging;

import java.util.ArrayList;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class Messenger {
    private final ArrayList<Object[]> listeners = new ArrayList<Object[]>();

    public void registerIncomingPluginChannel(Plugin plugin, String channel, PluginMessageListener listener) {
        this.listeners.add(new Object[] {channel, listener});
    }

    // Returns how many listeners took the message.
    public int dispatchIncomingMessage(Player player, String channel, byte[] message) {
        int count = 0;
        for (Object[] entry : this.listeners) {
            if (entry[0].equals(channel)) {
                ((PluginMessageListener) entry[1]).onPluginMessageReceived(channel, player, message);
                count++;
            }
        }
        return count;
    }
}
