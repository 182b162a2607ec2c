// Stand-in for the server's EntityPlayer (v1_12_R1): the same entity flags as v1_11_R1's.
package net.minecraft.server.v1_12_R1;

import org.bukkit.entity.Player;

public class EntityPlayer extends net.minecraft.server.v1_11_R1.EntityPlayer {
    public EntityPlayer(Player player) {
        super(player);
    }
}
