package calderen;

import org.bukkit.entity.Player;

import anticheat.MoveListener;

/**
 * Drops the player's hit count once its window has passed.
 */
final class CooldownExpiryTask implements Runnable {

    private final Player player;
    private AttackGuardTask owner;

    CooldownExpiryTask(AttackGuardTask task, Player player) {
        this.owner = task;
        this.player = player;
    }

    @Override
    public final void run() {
        MoveListener.getMonitor(owner.guard).counts.remove(player);
    }
}
