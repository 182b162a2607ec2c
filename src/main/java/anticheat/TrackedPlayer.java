package anticheat;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public interface TrackedPlayer {

	UUID getUniqueId();

	void setLocation(Location location);

	Player getPlayer();

	int getLevel();

	boolean isActive();

	void attach(Player player, Alert alert);

	void setFlag(boolean flag, Player player);

	String getName();
	
	void reset();
}
