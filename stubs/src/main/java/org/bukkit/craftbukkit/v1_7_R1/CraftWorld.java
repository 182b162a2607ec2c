// Stand-in for CraftBukkit's CraftWorld (v1_7_R1).
package org.bukkit.craftbukkit.v1_7_R1;

import net.minecraft.server.v1_7_R1.WorldServer;

import org.bukkit.World;

public class CraftWorld extends World {
    private final WorldServer handle = new WorldServer();

    public CraftWorld(String name) {
        super(name);
    }

    /**
     * Gives an empty WorldServer tied to nothing.
     */
    public WorldServer getHandle() {
        return this.handle;
    }
}
