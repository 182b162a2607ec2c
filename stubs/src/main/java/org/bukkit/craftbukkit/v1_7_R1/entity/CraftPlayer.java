// Stand-in for CraftBukkit's CraftPlayer (v1_7_R1): its handle's connection prints each packet
// the player is sent.
package org.bukkit.craftbukkit.v1_7_R1.entity;

import net.minecraft.server.v1_7_R1.EntityPlayer;
import net.minecraft.server.v1_7_R1.PlayerConnection;
import net.minecraft.server.v1_7_R1.PlayerInteractManager;
import net.minecraft.util.com.mojang.authlib.GameProfile;

import org.bukkit.craftbukkit.v1_7_R1.CraftServer;
import org.bukkit.craftbukkit.v1_7_R1.CraftWorld;
import org.bukkit.entity.Player;

public class CraftPlayer extends Player {
    private final EntityPlayer handle;

    /**
     * CraftBukkit takes an existing handle, while this stub builds its own, with a connection that
     * prints packets.
     */
    public CraftPlayer(CraftServer server, String name) {
        super(server, name);
        CraftWorld world = (CraftWorld) server.getWorlds().get(0);
        this.handle = new EntityPlayer(server.getServer(), world.getHandle(), new GameProfile(getUniqueId(), name), new PlayerInteractManager(world.getHandle()));
        this.handle.playerConnection = new PlayerConnection(server, name);
    }

    public EntityPlayer getHandle() {
        return this.handle;
    }
}
