/*
 * Receives packets of the given types through ProtocolLib and wraps each event in an
 * AttackGuardTask scheduled with runTask, so the handling runs on the main server thread rather
 * than on the thread delivering the packet.
 */
package anticheat;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketEvent;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

import calderen.AttackGuardTask;
import calderen.PluginMain;

public final class MoveListener extends PacketAdapter {

	private PacketMonitor monitor;

	MoveListener(PacketMonitor monitor, Plugin plugin, PacketType[] types) {
		super(plugin, types);
		this.monitor = monitor;
	}

	/**
	 * Static accessor that lets code outside this package read the monitor given at construction.
	 */
	public static PacketMonitor getMonitor(MoveListener listener) {
		return listener.monitor;
	}
	
	@Override
	public final void onPacketReceiving(PacketEvent packetEvent){
		Bukkit.getScheduler().runTask(PluginMain.getPlugin(), new AttackGuardTask(this, packetEvent));
	}

}
