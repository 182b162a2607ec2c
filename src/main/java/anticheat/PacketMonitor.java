/*
 * Keeps one fake player per player in checkers and places it behind the player on each move, while
 * MoveListener, which activate() registers for USE_ENTITY packets, shares the six maps. The first
 * move that passes the guard spawns the fake, and each later move only teleports it. Removing a
 * player's entry therefore makes the next move spawn a new one.
 */
package anticheat;

import java.util.HashMap;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.ProtocolLibrary;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_7_R1.CraftServer;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerMoveEvent;

import calderen.AbstractCheck;
import calderen.CheckType;
import calderen.FakePlayer;
import calderen.FakePlayerData;
import calderen.PluginMain;

/**
 * The bot hit check: an invisible fake player follows two blocks behind each player, and
 * MoveListener counts the player's attacks on it. FakePlayer is built from v1_7_R1's server
 * classes, so the fake player is spawned on that version only.
 */
public final class PacketMonitor extends AbstractCheck {

	public HashMap<Player, TrackedPlayer> checkers = new HashMap<Player, TrackedPlayer>();
	public HashMap<Player, Long> lastAttack = new HashMap<Player, Long>();
	public HashMap<Player, Integer> counts = new HashMap<Player, Integer>();
	public HashMap<Player, Integer> flagged = new HashMap<Player, Integer>();
	public HashMap<Player, Integer> expiring = new HashMap<Player, Integer>();
	public HashMap<Player, Integer> pending = new HashMap<Player, Integer>();

	public PacketMonitor() {
		super(CheckType.KILL_AURA);
	}

	@Override
	public final void activate() {
		ProtocolLibrary.getProtocolManager().addPacketListener(new MoveListener(this, PluginMain.getPlugin(), new PacketType[]{PacketType.Play.Client.USE_ENTITY}));
	}

	@Override
	public final void onPlayerMove(PlayerMoveEvent event) {
		// Both the check's setting and a v1_7_R1 CraftServer are needed; otherwise no fake is
		// spawned or moved.
		if (!CheckType.KILL_AURA.isEnabled() || !(Bukkit.getServer() instanceof CraftServer)) {
			return;
		}
		Player player = event.getPlayer();
		Location to = event.getTo();
		double yaw = Math.toRadians(to.getYaw());
		// Yaw 0 faces +Z, so two blocks behind is x + 2·sin(yaw), z − 2·cos(yaw). At yaw 0 from
		// 2.5, 64, 0.5 this gives 2.5, 64, −1.5, the spot BotHitTest checks.
		Location behind = new Location(to.getWorld(), to.getX() + 2 * Math.sin(yaw), to.getY(), to.getZ() - 2 * Math.cos(yaw), to.getYaw(), to.getPitch());
		if (checkers.containsKey(player)) {
			checkers.get(player).teleport(behind);
			return;
		}
		TrackedPlayer fake = new FakePlayer();
		fake.spawn(player, new FakePlayerData(player, player.getName(), behind, true));
		checkers.put(player, fake);
	}
}
