// Stand-in for CraftBukkit's CraftServer (v1_12_R1): the stand-in server running as that version.
package org.bukkit.craftbukkit.v1_12_R1;

import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class CraftServer extends org.bukkit.craftbukkit.v1_11_R1.CraftServer {
    @Override
    protected Player newPlayer(String name) {
        return new CraftPlayer(this, name);
    }
}
