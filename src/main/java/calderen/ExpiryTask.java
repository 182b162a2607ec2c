package calderen;

import org.bukkit.entity.Player;

import anticheat.MoveListener;

final class ExpiryTask implements Runnable {

    private final Player player;
    private AttackGuardTask owner;

    ExpiryTask(AttackGuardTask task, Player player) {
        this.owner = task;
        this.player = player;
    }

    @Override
    public final void run() {
        if (!MoveListener.getMonitor(owner.guard).pending.containsKey(player)) {
            return;
        }
        // Every outcome of the threshold comparisons ends with the player's entry being dropped.
        MoveListener.getMonitor(owner.guard).pending.remove(player);
    }
}
