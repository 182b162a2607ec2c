/*
 * Kicks the player behind a captured packet event with a fixed message when the scheduler runs it,
 * and does nothing if that player has already gone offline.
 */
package anticheat;

import com.comphenix.protocol.events.PacketEvent;

import org.bukkit.entity.Player;

final class KickPlayerTask implements Runnable {

	private KickCheck manager;

	KickPlayerTask(KickCheck check, PacketEvent event) {
		this.event = event;
	}
	
	@Override
	public final void run() {
		if(!event.getPlayer().isOnline())return;
		event.getPlayer().kickPlayer(kickMessage);
	}
	
	private final PacketEvent event;
	/**
	 * Decoded once at class load and shared by every instance.
	 */
	private static final String kickMessage = decode("");

	// strings are stored XOR-ed with a repeating seven-value key
	private static String decode(String value) {
		char[] chars = value.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 7) {
				case 0:
					key = 1;
					break;
				case 1:
					key = 59;
					break;
				case 2:
					key = 44;
					break;
				case 3:
					key = 15;
					break;
				case 4:
					key = 14;
					break;
				case 5:
					key = 31;
					break;
				default:
					key = 14;
					break;
			}
			// Each character is XOR-ed with the key chosen by its index modulo seven, so decoding
			// the output again restores the input.
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
}
