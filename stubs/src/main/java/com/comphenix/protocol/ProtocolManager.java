// Stand-in for ProtocolLib's ProtocolManager: the example host hands it the packets a player
// sends or is sent, and it passes each to the listeners for its type.
package com.comphenix.protocol;

import java.util.ArrayList;

import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.events.PacketEvent;

import org.bukkit.entity.Player;

public final class ProtocolManager {
    private final ArrayList<PacketAdapter> listeners = new ArrayList<PacketAdapter>();

    public void addPacketListener(PacketAdapter listener) {
        this.listeners.add(listener);
    }

    public ArrayList<PacketAdapter> getPacketListeners() {
        return this.listeners;
    }

    // A packet from the player's client; the event tells whether a listener cancelled it.
    public PacketEvent receive(Player player, PacketContainer packet) {
        PacketEvent event = new PacketEvent(player, packet);
        for (PacketAdapter listener : new ArrayList<PacketAdapter>(this.listeners)) {
            if (listener.listensFor(packet.getType())) {
                listener.onPacketReceiving(event);
            }
        }
        return event;
    }

    // A packet from the server to the player.
    public PacketEvent send(Player player, PacketContainer packet) {
        PacketEvent event = new PacketEvent(player, packet);
        for (PacketAdapter listener : new ArrayList<PacketAdapter>(this.listeners)) {
            if (listener.listensFor(packet.getType())) {
                listener.onPacketSending(event);
            }
        }
        return event;
    }
}
