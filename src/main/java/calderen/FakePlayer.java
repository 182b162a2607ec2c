/*
 * Shows one viewer a client-side copy of another player. spawn builds a server-side EntityPlayer
 * from a FakePlayerData snapshot and sends a named-entity spawn packet to that viewer alone, so
 * only that client sees the entity. The viewer, snapshot, entity and the cached name, id, UUID and
 * visibility are kept in fields for later calls. refresh, teleport and despawn all send their
 * packets to the viewer stored by spawn, so spawn must run first. refresh rebuilds the copy
 * through despawn and then spawn when the hidden state changes, while teleport moves the existing
 * entity and resends its position.
 */
package calderen;

import java.util.UUID;

import net.minecraft.server.v1_7_R1.EntityPlayer;
import net.minecraft.server.v1_7_R1.Item;
import net.minecraft.server.v1_7_R1.ItemStack;
import net.minecraft.server.v1_7_R1.MinecraftServer;
import net.minecraft.server.v1_7_R1.PacketPlayOutEntityDestroy;
import net.minecraft.server.v1_7_R1.PacketPlayOutEntityTeleport;
import net.minecraft.server.v1_7_R1.PacketPlayOutNamedEntitySpawn;
import net.minecraft.server.v1_7_R1.PlayerInteractManager;
import net.minecraft.server.v1_7_R1.WorldServer;
import net.minecraft.util.com.mojang.authlib.GameProfile;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_7_R1.CraftServer;
import org.bukkit.craftbukkit.v1_7_R1.CraftWorld;
import org.bukkit.craftbukkit.v1_7_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;

import anticheat.TrackedPlayer;

public final class FakePlayer
implements TrackedPlayer
{
    private EntityPlayer entityPlayer;
    private boolean invisible;
    private String name;
    private Player player;
    private int entityId;
    private UUID uniqueId;
    /**
     * Kept so refresh can build a new snapshot with the same profile name and location, and with
     * the same source when no new player is given.
     */
    private FakePlayerData snapshot;
    
    @Override
    public final void spawn(final Player viewer, final FakePlayerData snapshot) {
        this.snapshot = snapshot;
        this.player = viewer;
        this.name = snapshot.source.getName();
        this.invisible = snapshot.invisible;
        this.uniqueId = snapshot.source.getUniqueId();
        final CraftServer craftServer = (CraftServer)Bukkit.getServer();
        final MinecraftServer server = craftServer.getServer();
        // Always the first world in Bukkit's list, whatever world the viewer or the source is in.
        final WorldServer world = ((CraftWorld)craftServer.getWorlds().get(0)).getHandle();
        // The copy takes the source's UUID but the snapshot's profile name, so the name shown to
        // the client can differ from what getName returns.
        final GameProfile gameProfile = new GameProfile(this.uniqueId, snapshot.profileName);
        final EntityPlayer entityPlayer = new EntityPlayer(server, world, gameProfile, new PlayerInteractManager(world));
        entityPlayer.setLocation(snapshot.location.getX(), snapshot.location.getY(), snapshot.location.getZ(), snapshot.location.getYaw(), snapshot.location.getPitch());
        entityPlayer.setInvisible(snapshot.invisible);
        entityPlayer.setHealth((float)snapshot.source.getHealth());
        // A visible copy holds the item the source player has in hand
        if (!entityPlayer.isInvisible()) {
            // Slot 0 of the main inventory gets a stack built from the held item's type id alone,
            // so the amount and other item data are not carried over.
            entityPlayer.inventory.items[0] = new ItemStack(Item.d(snapshot.source.getItemInHand().getTypeId()));
        }
        this.entityPlayer = entityPlayer;
        this.invisible = snapshot.invisible;
        // Each spawn creates a new EntityPlayer, so this id changes after every refresh that
        // respawns.
        this.entityId = entityPlayer.getId();
        ((CraftPlayer)viewer).getHandle().playerConnection.sendPacket(new PacketPlayOutNamedEntitySpawn(entityPlayer));
    }
    
    @Override
    public final void refresh(final boolean hidden, final Player player) {
        // Respawn only when the visibility changes
        if (this.invisible == hidden) {
            return;
        }
        this.despawn();
        // The stored viewer and location are reused. A non-null player argument becomes the new
        // source, while refresh(true, null) keeps the old source and respawns it hidden.
        this.spawn(this.player, (player != null) ? new FakePlayerData(player, this.snapshot.profileName, this.snapshot.location, hidden) : new FakePlayerData(this.snapshot.source, this.snapshot.profileName, this.snapshot.location, hidden));
    }
    
    @Override
    public final void teleport(final Location location) {
        this.entityPlayer.setLocation(location.getX(), location.getY(), location.getZ(), location.getYaw(), location.getPitch());
        final PacketPlayOutEntityTeleport packetPlayOutEntityTeleport = new PacketPlayOutEntityTeleport(this.entityPlayer);
        ((CraftPlayer)this.player).getHandle().playerConnection.sendPacket(packetPlayOutEntityTeleport);
    }
    
    @Override
    public final void despawn() {
        // The destroy packet goes only to the stored viewer, and the entity object stays in its
        // field.
        final PacketPlayOutEntityDestroy packetPlayOutEntityDestroy = new PacketPlayOutEntityDestroy(new int[] { this.entityPlayer.getId() });
        ((CraftPlayer)this.player).getHandle().playerConnection.sendPacket(packetPlayOutEntityDestroy);
    }
    
    @Override
    public final Player getPlayer() {
        return this.player;
    }
    
    @Override
    public final boolean isInvisible() {
        return this.invisible;
    }
    
    @Override
    public final int getEntityId() {
        return this.entityId;
    }
    
    @Override
    public final UUID getUniqueId() {
        return this.uniqueId;
    }
    
    @Override
    public final String getName() {
        return this.name;
    }
}
