package anticheat;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketEvent;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

final class MoveListener extends PacketAdapter {

	private PacketMonitor manager;

	MoveListener(PacketMonitor monitor, Plugin plugin, PacketType[] types) {
		super(plugin, types);
		manager = monitor;
	}
	
	@Override
	public final void onPacketReceiving(PacketEvent packetEvent){
		Bukkit.getScheduler().runTask(ChatGuardPlugin.getPluginInstance(), new MovePacketTask(this, packetEvent));
	}

}
