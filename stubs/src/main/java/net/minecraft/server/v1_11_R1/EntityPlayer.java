// Stand-in for the server's EntityPlayer (v1_11_R1): the entity flags of a stand-in player.
package net.minecraft.server.v1_11_R1;

import org.bukkit.entity.Player;

public class EntityPlayer {
    private final Player player;

    public EntityPlayer(Player player) {
        this.player = player;
    }

    // Flag 1 is sneaking, 3 sprinting and 7 gliding with elytra.
    public boolean getFlag(int flag) {
        switch (flag) {
            case 1:
                return this.player.sneaking;
            case 3:
                return this.player.sprinting;
            case 7:
                return this.player.gliding;
            default:
                return false;
        }
    }
}
