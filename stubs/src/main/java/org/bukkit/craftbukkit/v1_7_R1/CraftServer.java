// Stand-in for CraftBukkit's CraftServer (v1_7_R1): the stand-in server running as that version.
package org.bukkit.craftbukkit.v1_7_R1;

import net.minecraft.server.v1_7_R1.MinecraftServer;

import org.bukkit.Server;
import org.bukkit.craftbukkit.v1_7_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class CraftServer extends Server {
    private final MinecraftServer server = new MinecraftServer();

    public CraftServer() {
        super(new CraftWorld("world"));
    }

    /**
     * Gives an empty MinecraftServer here, not the running server.
     */
    public MinecraftServer getServer() {
        return this.server;
    }

    @Override
    protected Player newPlayer(String name) {
        return new CraftPlayer(this, name);
    }
}
