package calderen;

import org.bukkit.Location;
import org.bukkit.entity.Player;

/**
 * What a fake player is made from: the player it copies, its profile name, where it stands and
 * whether it is invisible.
 */
public final class FakePlayerData {
    final Player source;
    final String profileName;
    final Location location;
    final boolean invisible;

    public FakePlayerData(Player source, String profileName, Location location, boolean invisible) {
        this.source = source;
        this.profileName = profileName;
        this.location = location;
        this.invisible = invisible;
    }
}
