// Stand-in for Bukkit's Server: the stand-in server itself. It holds the online players, one
// world, the plug-ins, the scheduler and the console, and prints what it does (see print).
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
    public final ArrayList<String> printed = new ArrayList<String>();
    private final ArrayList<Player> players = new ArrayList<Player>();
    private final List<World> worlds = new ArrayList<World>();
    private final PluginManager pluginManager = new PluginManager(this);
    private final Messenger messenger = new Messenger();
    private final BukkitScheduler scheduler = new BukkitScheduler(this);
    private final ConsoleCommandSender console = new ConsoleCommandSender(this);

    protected Server(World world) {
        this.worlds.add(world);
    }

    // Every line the server shows: to standard output, and kept for tests.
    public void print(String line) {
        this.printed.add(line);
        System.out.println(line);
    }

    // A new player of this server's kind; the CraftBukkit stand-ins make their own CraftPlayer.
    protected Player newPlayer(String name) {
        return new Player(this, name);
    }

    public Player addPlayer(String name) {
        Player player = newPlayer(name);
        this.players.add(player);
        return player;
    }

    public void removePlayer(Player player) {
        this.players.remove(player);
        player.online = false;
    }

    public Player getPlayer(String name) {
        for (Player player : this.players) {
            if (player.getName().equalsIgnoreCase(name)) {
                return player;
            }
        }
        return null;
    }

    public Collection<Player> getOnlinePlayers() {
        return new ArrayList<Player>(this.players);
    }

    public OfflinePlayer getOfflinePlayer(String name) {
        return getPlayer(name);
    }

    public List<World> getWorlds() {
        return this.worlds;
    }

    public PluginManager getPluginManager() {
        return this.pluginManager;
    }

    public Messenger getMessenger() {
        return this.messenger;
    }

    public BukkitScheduler getScheduler() {
        return this.scheduler;
    }

    public ConsoleCommandSender getConsoleSender() {
        return this.console;
    }

    public boolean dispatchCommand(CommandSender sender, String command) {
        print("[dispatch] " + command);
        return true;
    }

    public int broadcastMessage(String message) {
        for (Player player : this.players) {
            player.sendMessage(message);
        }
        this.console.sendMessage(message);
        return this.players.size();
    }
}
