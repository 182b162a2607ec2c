package calderen;

import java.util.HashMap;

import org.bukkit.entity.Player;

final class ExpiryTask implements Runnable {

    private final Player player;
    private SneakPlugin owner;

    ExpiryTask(SneakPlugin plugin, Player player) {
        this.owner = plugin;
        this.player = player;
    }

    @Override
    public final void run() {
        if (!SneakManager.getSession(owner.manager).sessions.containsKey(player)) {
            return;
        }
        // Every outcome of the threshold comparisons ends with the player's entry being dropped.
        HashMap sessions = SneakManager.getSession(owner.manager).sessions;
        sessions.remove(player);
    }
}
