/*
 * Contract for a player-like entity that can be spawned for a viewer from a FakePlayerData
 * snapshot, refreshed as hidden or shown, teleported and despawned.
 */
package anticheat;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.entity.Player;

import calderen.FakePlayerData;

public interface TrackedPlayer {

	UUID getUniqueId();

	void teleport(Location location);

	Player getPlayer();

	int getEntityId();

	boolean isInvisible();

	void spawn(Player player, FakePlayerData snapshot);

	void refresh(boolean hidden, Player player);

	String getName();
	
	void despawn();
}
