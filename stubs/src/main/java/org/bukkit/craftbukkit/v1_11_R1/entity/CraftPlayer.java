// Stand-in for CraftBukkit's CraftPlayer (v1_11_R1).
package org.bukkit.craftbukkit.v1_11_R1.entity;

import net.minecraft.server.v1_11_R1.EntityPlayer;

import org.bukkit.Server;
import org.bukkit.entity.Player;

public class CraftPlayer extends Player {
    public CraftPlayer(Server server, String name) {
        super(server, name);
    }

    /**
     * Each call builds a new handle, while CraftBukkit returns the same one.
     */
    public EntityPlayer getHandle() {
        return new EntityPlayer(this);
    }
}
