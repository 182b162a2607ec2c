// Stand-in for CraftBukkit's CraftPlayer (v1_12_R1).
package org.bukkit.craftbukkit.v1_12_R1.entity;

import net.minecraft.server.v1_12_R1.EntityPlayer;

import org.bukkit.Server;

public class CraftPlayer extends org.bukkit.craftbukkit.v1_11_R1.entity.CraftPlayer {
    public CraftPlayer(Server server, String name) {
        super(server, name);
    }

    @Override
    public EntityPlayer getHandle() {
        // A fresh handle per call, unlike CraftBukkit's single one.
        return new EntityPlayer(this);
    }
}
