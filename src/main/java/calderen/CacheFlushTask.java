package calderen;

import org.bukkit.Bukkit;

/**
 * Runs once the buffer has seen no change for its whole delay: it empties the buffer and stops
 * repeating.
 */
final class CacheFlushTask implements Runnable {

    private final PlayerBalances balances;

    CacheFlushTask(PlayerBalances balances) {
        this.balances = balances;
    }

    @Override
    public final void run() {
        PlayerBalances.getValues(this.balances).clear();
        Bukkit.getScheduler().cancelTask(PlayerBalances.getTaskId(this.balances));
    }
}
