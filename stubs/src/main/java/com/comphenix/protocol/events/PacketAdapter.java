// Stand-in for ProtocolLib's PacketAdapter.
package com.comphenix.protocol.events;

import java.util.Arrays;
import java.util.List;

import com.comphenix.protocol.PacketType;

import org.bukkit.plugin.Plugin;

public abstract class PacketAdapter {
    private final List<PacketType> types;

    /**
     * This stub drops the plugin; ProtocolLib's adapter keeps it and returns it from getPlugin.
     */
    public PacketAdapter(Plugin plugin, PacketType... types) {
        this.types = Arrays.asList(types);
    }

    public boolean listensFor(PacketType type) {
        return this.types.contains(type);
    }

    public void onPacketReceiving(PacketEvent event) {
    }

    public void onPacketSending(PacketEvent event) {
    }
}
