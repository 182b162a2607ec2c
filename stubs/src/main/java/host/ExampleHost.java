// The example host: stands in for the Minecraft server that loads the plug-in. It starts the
// stand-in server as CraftBukkit v1_7_R1 (or the version named by the first argument), registers
// the ProtocolLib stand-in, loads and enables the plug-in from its plugin.yml, and then reads one
// action a line from standard input ("help" lists them). The server prints what happens.
package host;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.ProtocolLib;
import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.events.PacketEvent;
import com.comphenix.protocol.wrappers.EnumWrappers;

import me.themuhammed2188.pac.api.PlayerViolationEvent;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.yaml.snakeyaml.Yaml;

public final class ExampleHost implements Listener {
    private static final String HELP = String.join("\n",
            "join NAME [op] [perm PERMISSION]...   quit NAME",
            "move NAME X Y Z [YAW PITCH] [sprint] [sneak] [fly] [glide] [on MATERIAL] [in MATERIAL]",
            "chat NAME TEXT   command NAME /TEXT   sign NAME LINE|LINE|LINE|LINE",
            "hit ATTACKER VICTIM [knockback LEVEL]   potion NAME TYPE AMPLIFIER   die NAME   tp NAME X Y Z",
            "packet NAME CUSTOM_PAYLOAD [CHANNEL] | TAB_COMPLETE [TEXT] | ENTITY_ACTION start|stop",
            "       | POSITION | POSITION_LOOK | FLYING | USE_ENTITY ID [attack|interact] | CHAT TEXT",
            "send NAME POSITION   channel NAME [CHANNEL [TEXT]]   console [ARGS...]   tick [N]",
            "violations cancel|allow   (whether the host, as another plug-in, cancels PlayerViolationEvent)");

    public final Server server;
    public final JavaPlugin plugin;
    private boolean cancelViolations;

    public ExampleHost(String version, File pluginsFolder) throws Exception {
        if (version.equals("v1_11_R1")) {
            this.server = new org.bukkit.craftbukkit.v1_11_R1.CraftServer();
        } else if (version.equals("v1_12_R1")) {
            this.server = new org.bukkit.craftbukkit.v1_12_R1.CraftServer();
        } else {
            this.server = new org.bukkit.craftbukkit.v1_7_R1.CraftServer();
        }
        Bukkit.setServer(this.server);
        ProtocolLibrary.getProtocolManager().getPacketListeners().clear();
        this.server.print("[server] running as CraftBukkit " + this.server.getClass().getPackage().getName().substring(23));
        ProtocolLib protocolLib = new ProtocolLib();
        protocolLib.init(this.server, new File(pluginsFolder, "ProtocolLib"), "ProtocolLib");
        this.server.getPluginManager().addPlugin("ProtocolLib", protocolLib);
        // The plug-in looks its dependency up by a hidden name, which reads as "".
        this.server.getPluginManager().addPlugin("", protocolLib);

        Map<?, ?> description = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
        String name = String.valueOf(description.get("name"));
        this.plugin = (JavaPlugin) Class.forName(String.valueOf(description.get("main"))).getDeclaredConstructor().newInstance();
        this.plugin.init(this.server, new File(pluginsFolder, name), name);
        this.server.getPluginManager().addPlugin(name, this.plugin);
        this.server.getPluginManager().registerEvents(this, this.plugin);
        this.server.print("[server] enabling " + name + " " + description.get("version"));
        // Calls onEnable directly; a real server first calls onLoad and enables the plug-in
        // through its plugin manager.
        this.plugin.onEnable();
    }

    // What another plug-in sees of the plug-in's API.
    @EventHandler
    public void onViolation(PlayerViolationEvent event) {
        event.setCancelled(this.cancelViolations);
        this.server.print("[event] PlayerViolationEvent " + event.getPlayer() + " " + event.getType() + " level " + event.getLevel()
                + (event.isCancelled() ? " (cancelled by the host)" : ""));
    }

    public void execute(String line) {
        String[] words = line.trim().split("\\s+");
        if (words[0].isEmpty() || words[0].startsWith("#")) {
            return;
        }
        try {
            run(words, line.trim());
        } catch (RuntimeException e) {
            this.server.print("[host] " + e);
        }
    }

    private void run(String[] w, String line) {
        switch (w[0]) {
            case "help":
                this.server.print(HELP);
                return;
            case "join":
                join(w);
                return;
            case "quit":
                // The player is dropped without a PlayerQuitEvent, which a real server fires when
                // a player leaves.
                this.server.removePlayer(player(w[1]));
                this.server.print("[server] " + w[1] + " left");
                return;
            case "move":
                move(player(w[1]), w);
                return;
            case "chat":
                // Fired on the thread reading input; a real server fires AsyncPlayerChatEvent from
                // its chat thread.
                call(new AsyncPlayerChatEvent(player(w[1]), rest(line, 2)), "chat " + rest(line, 2));
                return;
            case "command":
                call(new PlayerCommandPreprocessEvent(player(w[1]), rest(line, 2)), "command " + rest(line, 2));
                return;
            case "sign":
                call(new SignChangeEvent(player(w[1]), rest(line, 2).split("\\|", -1)), "sign " + rest(line, 2));
                return;
            case "hit":
                Player attacker = player(w[1]);
                attacker.itemInHand = w.length > 4 ? new ItemStack(Material.DIAMOND_SWORD, Integer.parseInt(w[4])) : new ItemStack(Material.AIR, 0);
                call(new EntityDamageByEntityEvent(attacker, player(w[2])), w[1] + " hits " + w[2]);
                return;
            case "potion":
                player(w[1]).effects.add(new PotionEffect(new PotionEffectType(w[2]), Integer.parseInt(w[3])));
                return;
            case "die":
                Player dying = player(w[1]);
                // The player is dead only while the event runs and is alive again at once; on a
                // real server he stays dead until he respawns.
                dying.dead = true;
                call(new PlayerDeathEvent(dying), w[1] + " died");
                dying.dead = false;
                return;
            case "tp":
                Player target = player(w[1]);
                target.teleport(new Location(target.location.getWorld(), d(w[2]), d(w[3]), d(w[4])));
                return;
            case "packet":
                packet(player(w[1]), w, line);
                return;
            case "send":
                PacketEvent sent = ProtocolLibrary.getProtocolManager().send(player(w[1]), new PacketContainer(PacketType.Play.Server.POSITION));
                this.server.print("[packet to " + w[1] + "] Server.POSITION" + (sent.isCancelled() ? " cancelled" : ""));
                return;
            case "channel":
                String channel = w.length > 2 ? w[2] : "";
                int listeners = this.server.getMessenger().dispatchIncomingMessage(player(w[1]), channel, rest(line, 3).getBytes(StandardCharsets.UTF_8));
                this.server.print("[channel] '" + channel + "' from " + w[1] + " reached " + listeners + " listener(s)");
                return;
            case "console":
                // The plug-in's command has a hidden name, which reads as "".
                boolean handled = this.plugin.onCommand(this.server.getConsoleSender(), new Command(""), "", Arrays.copyOfRange(w, 1, w.length));
                this.server.print("[host] onCommand returned " + handled);
                return;
            case "tick":
                this.server.getScheduler().tick(w.length > 1 ? Integer.parseInt(w[1]) : 1);
                return;
            case "violations":
                this.cancelViolations = w[1].equals("cancel");
                return;
            default:
                this.server.print("[host] unknown action " + w[0] + " (try help)");
        }
    }

    private void join(String[] w) {
        Player player = this.server.addPlayer(w[1]);
        for (int i = 2; i < w.length; i++) {
            if (w[i].equals("op")) {
                player.op = true;
            } else if (w[i].equals("perm")) {
                player.permissions.add(w[++i]);
            }
        }
        this.server.print("[server] " + w[1] + " joined");
        this.server.getPluginManager().callEvent(new PlayerJoinEvent(player));
    }

    // As on a server, the player stands at the old place while the move event runs.
    private void move(Player player, String[] w) {
        Location from = player.getLocation();
        boolean look = w.length > 6 && w[5].matches("-?[0-9.]+");
        Location to = new Location(from.getWorld(), d(w[2]), d(w[3]), d(w[4]), look ? (float) d(w[5]) : from.getYaw(), look ? (float) d(w[6]) : from.getPitch());
        java.util.List<String> flags = Arrays.asList(w);
        player.sprinting = flags.contains("sprint");
        player.sneaking = flags.contains("sneak");
        player.flying = flags.contains("fly");
        player.gliding = flags.contains("glide");
        int on = flags.indexOf("on");
        if (on > 0) {
            to.getWorld().setTypeAt(to.getBlockX(), to.getBlockY() - 1, to.getBlockZ(), Material.valueOf(w[on + 1].toUpperCase()));
        }
        int in = flags.indexOf("in");
        if (in > 0) {
            to.getWorld().setTypeAt(to.getBlockX(), to.getBlockY(), to.getBlockZ(), Material.valueOf(w[in + 1].toUpperCase()));
        }
        // A cancelled move just leaves the player where he was; a real server also teleports him
        // back to the from location.
        if (call(new PlayerMoveEvent(player, from, to), w[1] + " moves to " + to)) {
            player.location = to;
        }
    }

    private void packet(Player player, String[] w, String line) {
        PacketType type = packetType(w[2]);
        PacketContainer packet = new PacketContainer(type);
        if (type == PacketType.Play.Client.CUSTOM_PAYLOAD || type == PacketType.Play.Client.TAB_COMPLETE || type == PacketType.Play.Client.CHAT) {
            packet.getStrings().write(0, rest(line, 3));
        } else if (type == PacketType.Play.Client.ENTITY_ACTION) {
            packet.getPlayerActions().write(0, w[3].equals("start") ? EnumWrappers.PlayerAction.START_SNEAKING
                    : w[3].equals("stop") ? EnumWrappers.PlayerAction.STOP_SNEAKING : EnumWrappers.PlayerAction.START_SPRINTING);
        } else if (type == PacketType.Play.Client.USE_ENTITY) {
            packet.getIntegers().write(0, Integer.parseInt(w[3]));
            packet.getEntityUseActions().write(0, w.length > 4 && w[4].equals("interact") ? EnumWrappers.EntityUseAction.INTERACT : EnumWrappers.EntityUseAction.ATTACK);
        }
        PacketEvent event = ProtocolLibrary.getProtocolManager().receive(player, packet);
        this.server.print("[packet from " + w[1] + "] " + type + (event.isCancelled() ? " cancelled" : ""));
    }

    private static PacketType packetType(String name) {
        try {
            return (PacketType) PacketType.Play.Client.class.getField(name.toUpperCase()).get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("no client packet " + name);
        }
    }

    // Calls the event and tells whether it went through; a cancelled one is printed.
    private boolean call(Event event, String what) {
        this.server.getPluginManager().callEvent(event);
        if (event.isCancelled()) {
            this.server.print("[cancelled] " + what);
            return false;
        }
        return true;
    }

    private Player player(String name) {
        Player player = this.server.getPlayer(name);
        if (player == null) {
            throw new IllegalArgumentException("no player " + name);
        }
        return player;
    }

    // The line after its first n words.
    private static String rest(String line, int n) {
        String[] parts = line.split("\\s+", n + 1);
        return parts.length > n ? parts[n] : "";
    }

    private static double d(String number) {
        return Double.parseDouble(number);
    }

    public static void main(String[] args) throws Exception {
        ExampleHost host = new ExampleHost(args.length > 0 ? args[0] : "v1_7_R1", new File(args.length > 1 ? args[1] : "target/example-host/plugins"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            host.execute(line);
        }
    }
}
