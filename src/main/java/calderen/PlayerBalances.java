/*
 * Accumulates per-player numeric amounts under string keys and schedules a CacheFlushTask after
 * each change. Every change cancels the task whose id is stored in taskId and schedules a fresh
 * one, so the first run is pushed back until 140 ticks pass without another change.
 */
package calderen;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public final class PlayerBalances {
    Player player;
    public HashMap values;
    public int taskId;

    public PlayerBalances(Player player) {
        this.values = new HashMap();
        this.player = player;
    }
    
    public final Player getPlayer() {
        return this.player;
    }
    
    public final void addAmount(String key, double value) {
        Bukkit.getScheduler().cancelTask(this.taskId);
        if (this.values.containsKey(key)) {
            // Adds to the stored Double, so addAmount("k", 2) followed by addAmount("k", 3) leaves
            // 5.0 under "k".
            this.values.put(key, (Double) this.values.get(key) + value);
        } else {
            values.put(key, value);
        }
        this.taskId = Bukkit.getScheduler().scheduleAsyncRepeatingTask(PluginMain.getPlugin(), new CacheFlushTask(this), 140L, 1L);
    }
    
    public final void setAmount(String key, double value) {
        Bukkit.getScheduler().cancelTask(this.taskId);
        values.put(key, value);
        this.taskId = Bukkit.getScheduler().scheduleAsyncRepeatingTask(PluginMain.getPlugin(), new CacheFlushTask(this), 140L, 1L);
    }
    
    /**
     * Keys that were never set read as 0.0.
     */
    public final double getAmount(String key) {
        return this.values.containsKey(key) ? (Double) this.values.get(key) : 0.0D;
    }
    
    static HashMap getValues(PlayerBalances balances) {
        return balances.values;
    }

    static int getTaskId(PlayerBalances balances) {
        return balances.taskId;
    }
}
