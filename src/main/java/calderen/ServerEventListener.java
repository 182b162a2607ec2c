/*
 * Receives Bukkit events and passes each one, through the matching AbstractCheck hook, to every
 * module in PluginMain.moduleRegistry. A join also sets up three pieces of per-player state: a
 * PlayerBalances in PlayerRecords, a PlayerSyncTask session registered with staffAlerts, and the
 * player's name in the plug-in channel list.
 */
package calderen;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerTeleportEvent;

/**
 * Hands the server's events to every check module.
 */
public final class ServerEventListener implements Listener {

    // A player who joins gets what onEnable gives the players already online.
    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();
        PlayerRecords.add(new PlayerBalances(player));
        PluginMain.staffAlerts.register(new PlayerSyncTask(player));
        // The name leaves this list when the player sends any message on the plug-in channel, in
        // PlayerNameList.
        PluginMain.playerNames.names.add(player.getName());
    }

    @EventHandler
    public void onPlayerMove(PlayerMoveEvent event) {
        // GroundMoveTracker is given the move before any module runs; SneakCheck asks it whether
        // the player is on the ground.
        GroundMoveTracker.onPlayerMove(event);
        // Modules run in registry order, each with the same event object, so a change one module
        // makes to the event is seen by the modules after it.
        for (AbstractCheck check : PluginMain.moduleRegistry.modules) {
            check.onPlayerMove(event);
        }
    }

    @EventHandler
    public void onPlayerDeath(PlayerDeathEvent event) {
        for (AbstractCheck check : PluginMain.moduleRegistry.modules) {
            check.onPlayerDeath(event);
        }
    }

    @EventHandler
    public void onPlayerTeleport(PlayerTeleportEvent event) {
        for (AbstractCheck check : PluginMain.moduleRegistry.modules) {
            check.onPlayerTeleport(event);
        }
    }

    @EventHandler
    public void onEntityDamage(EntityDamageByEntityEvent event) {
        for (AbstractCheck check : PluginMain.moduleRegistry.modules) {
            check.onEntityDamage(event);
        }
    }

    @EventHandler
    public void onChat(AsyncPlayerChatEvent event) {
        for (AbstractCheck check : PluginMain.moduleRegistry.modules) {
            check.onChat(event);
        }
    }

    @EventHandler
    public void onCommand(PlayerCommandPreprocessEvent event) {
        for (AbstractCheck check : PluginMain.moduleRegistry.modules) {
            check.onCommand(event);
        }
    }

    @EventHandler
    public void onSignChange(SignChangeEvent event) {
        for (AbstractCheck check : PluginMain.moduleRegistry.modules) {
            check.onSignChange(event);
        }
    }
}
