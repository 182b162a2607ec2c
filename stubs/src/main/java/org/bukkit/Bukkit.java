// Stand-in for Bukkit's API (org.bukkit.Bukkit): the static door to the one running stand-in server.
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
    private static Server server;

    /**
     * Unlike Bukkit, which refuses a second server, this stub lets each call replace it.
     */
    public static void setServer(Server server) {
        Bukkit.server = server;
    }

    public static Server getServer() {
        return server;
    }

    public static Collection<Player> getOnlinePlayers() {
        return server.getOnlinePlayers();
    }

    public static BukkitScheduler getScheduler() {
        return server.getScheduler();
    }

    public static ConsoleCommandSender getConsoleSender() {
        return server.getConsoleSender();
    }

    public static boolean dispatchCommand(CommandSender sender, String command) {
        return server.dispatchCommand(sender, command);
    }

    public static int broadcastMessage(String message) {
        return server.broadcastMessage(message);
    }

    public static OfflinePlayer getOfflinePlayer(String name) {
        return server.getOfflinePlayer(name);
    }
}
