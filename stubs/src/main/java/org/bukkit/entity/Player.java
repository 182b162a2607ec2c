// Stand-in for Bukkit's Player: a player of the stand-in server, whose state the example host
// sets through the public fields. Messages and teleports are printed by the server.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;

public class Player implements Damageable, OfflinePlayer, CommandSender {
    protected final Server server;
    private final String name;
    private final UUID uniqueId = UUID.randomUUID();
    public Location location;
    public boolean online = true;
    public boolean op;
    public boolean dead;
    public boolean sprinting;
    public boolean sneaking;
    public boolean flying;
    public boolean gliding;
    public float fallDistance;
    public ItemStack itemInHand = new ItemStack(Material.AIR, 0);
    public final ArrayList<PotionEffect> effects = new ArrayList<PotionEffect>();
    public final HashSet<String> permissions = new HashSet<String>();

    public Player(Server server, String name) {
        this.server = server;
        this.name = name;
        this.location = new Location(server.getWorlds().get(0), 0.5D, 64.0D, 0.5D);
    }

    @Override
    public String getName() {
        return this.name;
    }

    public UUID getUniqueId() {
        return this.uniqueId;
    }

    public Location getLocation() {
        return new Location(this.location.getWorld(), this.location.getX(), this.location.getY(), this.location.getZ(), this.location.getYaw(), this.location.getPitch());
    }

    public boolean hasPermission(String permission) {
        return this.permissions.contains(permission);
    }

    public boolean isOp() {
        return this.op;
    }

    public boolean isOnline() {
        return this.online;
    }

    @Override
    public void sendMessage(String message) {
        this.server.print("[to " + this.name + "] " + message);
    }

    // As on a server, a teleport is an event that plug-ins see and may cancel.
    public boolean teleport(Location to) {
        PlayerTeleportEvent event = new PlayerTeleportEvent(this, getLocation(), to);
        this.server.getPluginManager().callEvent(event);
        if (event.isCancelled()) {
            return false;
        }
        this.location = to;
        this.server.print("[teleport] " + this.name + " -> " + to);
        return true;
    }

    public float getFallDistance() {
        return this.fallDistance;
    }

    public void setFallDistance(float fallDistance) {
        this.fallDistance = fallDistance;
    }

    public boolean isFlying() {
        return this.flying;
    }

    public boolean isDead() {
        return this.dead;
    }

    public boolean isSneaking() {
        return this.sneaking;
    }

    public boolean isSprinting() {
        return this.sprinting;
    }

    /**
     * Always false here, unlike Bukkit, where it tracks blocking.
     */
    public boolean isBlocking() {
        return false;
    }

    public boolean isOnGround() {
        // Taken from the block below not being air, not from the server's on-ground flag as in
        // Bukkit; at y 64.0 the block at y 63 is stone, so true.
        return this.location.getBlock().getRelative(org.bukkit.block.BlockFace.DOWN).getType() != Material.AIR;
    }

    /**
     * Fixed at Bukkit's default 0.2, which a real server lets change.
     */
    public float getWalkSpeed() {
        return 0.2F;
    }

    public Collection<PotionEffect> getActivePotionEffects() {
        return new ArrayList<PotionEffect>(this.effects);
    }

    public ItemStack getItemInHand() {
        return this.itemInHand;
    }

    @Override
    public double getHealth() {
        // Always 20 in this stub, while Bukkit gives the player's actual health.
        return 20.0D;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
