package calderen;

import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerTeleportEvent;

/**
 * A check module. ServerEventListener hands every event to each module; a module overrides the
 * hooks it needs, and activate() registers its packet listeners.
 */
public abstract class AbstractCheck {
    // Each module is made for one check.
    public AbstractCheck(CheckType type) {
    }

    public void activate() {
    }

    public void onPlayerMove(PlayerMoveEvent event) {
    }

    public void onPlayerDeath(PlayerDeathEvent event) {
    }

    public void onPlayerTeleport(PlayerTeleportEvent event) {
    }

    public void onEntityDamage(EntityDamageByEntityEvent event) {
    }

    public void onChat(AsyncPlayerChatEvent event) {
    }

    public void onCommand(PlayerCommandPreprocessEvent event) {
    }

    public void onSignChange(SignChangeEvent event) {
    }
}
