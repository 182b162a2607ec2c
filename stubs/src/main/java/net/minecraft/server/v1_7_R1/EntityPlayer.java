// Stand-in for the server's EntityPlayer (v1_7_R1): an entity with an id of its own, a place,
// visibility and health.
package net.minecraft.server.v1_7_R1;

import net.minecraft.util.com.mojang.authlib.GameProfile;

public class EntityPlayer {
    private static int lastId = 100;
    private final int id = ++lastId;
    final GameProfile profile;
    public PlayerConnection playerConnection;
    public PlayerInventory inventory = new PlayerInventory();
    private double x;
    private double y;
    private double z;
    private boolean invisible;
    private float health;

    public EntityPlayer(MinecraftServer server, WorldServer world, GameProfile profile, PlayerInteractManager manager) {
        this.profile = profile;
    }

    /**
     * Yaw and pitch are ignored in this stub, unlike the server, which stores them.
     */
    public void setLocation(double x, double y, double z, float yaw, float pitch) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    String position() {
        return String.format("%.2f %.2f %.2f", this.x, this.y, this.z);
    }

    public void setInvisible(boolean invisible) {
        this.invisible = invisible;
    }

    public boolean isInvisible() {
        return this.invisible;
    }

    public void setHealth(float health) {
        this.health = health;
    }

    public int getId() {
        return this.id;
    }
}
