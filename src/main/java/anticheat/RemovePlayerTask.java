/*
 * Cleans up after a departed player when run: it stops if the player is online again or has no
 * session, otherwise it cancels the session's four scheduled tasks and removes the session from
 * the manager's map.
 */
package anticheat;

import java.util.HashMap;

import org.bukkit.entity.Player;

final class RemovePlayerTask implements Runnable {

	private SessionManager manager;

	RemovePlayerTask(SessionManager manager, Player player) {
		this.manager = manager;
		this.player = player;
	}
	
	@Override
	public final void run() {
		if(player.isOnline()) return;
		HashMap sessions = manager.sessions;
		if (!sessions.containsKey(player)) return;
	    ((PlayerSession) manager.sessions.get(player)).movementTask.cancel();
	    ((PlayerSession) manager.sessions.get(player)).packetTask.cancel();
	    ((PlayerSession) manager.sessions.get(player)).clickTask.cancel();
	    ((PlayerSession) manager.sessions.get(player)).combatTask.cancel();
	    // Removal must follow the cancels, which each look the session up in the map.
	    manager.sessions.remove(player);
	}
	
	private final Player player;
}
