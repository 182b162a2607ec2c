/*
 * Keeps levels per check name in a map. update adds value to the stored level, and a name never
 * updated reads as 0, so describe gives "0" and getViolationLevel gives 0 for it.
 */
package calderen;

import java.util.HashMap;

import org.bukkit.entity.Player;

/**
 * A player's session: how many times each check has raised the player's violation level.
 */
public final class PlayerSyncTask {

    public final Player player;
    private final HashMap levels = new HashMap();

    public PlayerSyncTask(Player player) {
        this.player = player;
    }

    /**
     * Levels add up: two calls with 1 leave 2.
     */
    public final void update(String name, int value) {
        this.levels.put(name, this.level(name) + value);
    }

    public final String describe(String key) {
        return String.valueOf(this.level(key));
    }

    public final int getViolationLevel(CheckType check) {
        return this.level(check.name);
    }

    private int level(String key) {
        return this.levels.containsKey(key) ? (Integer) this.levels.get(key) : 0;
    }
}
