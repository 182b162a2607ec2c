// Stand-in for Bukkit's World: a flat world, stone below y 64 and air above, where single
// blocks can be set.
package org.bukkit;

import java.util.HashMap;

import org.bukkit.block.Block;

public class World {
    private final String name;
    private final HashMap<String, Material> blocks = new HashMap<String, Material>();

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public Block getBlockAt(int x, int y, int z) {
        return new Block(this, x, y, z);
    }

    public Material getTypeAt(int x, int y, int z) {
        Material type = this.blocks.get(x + " " + y + " " + z);
        if (type != null) {
            return type;
        }
        return y < 64 ? Material.STONE : Material.AIR;
    }

    public void setTypeAt(int x, int y, int z, Material type) {
        this.blocks.put(x + " " + y + " " + z, type);
    }
}
