// Stand-in for Bukkit's Block: a position in a stand-in world.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

/**
 * Bukkit's Block is an interface; this stub is a concrete class built directly.
 */
public class Block {
    private final World world;
    private final int x;
    private final int y;
    private final int z;

    public Block(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Material getType() {
        return this.world.getTypeAt(this.x, this.y, this.z);
    }

    public Block getRelative(BlockFace face) {
        return new Block(this.world, this.x + face.modX, this.y + face.modY, this.z + face.modZ);
    }

    public Location getLocation() {
        return new Location(this.world, this.x, this.y, this.z);
    }
}
