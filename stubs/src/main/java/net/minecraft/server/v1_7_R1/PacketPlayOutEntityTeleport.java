// Stand-in for the server's PacketPlayOutEntityTeleport (v1_7_R1).
package net.minecraft.server.v1_7_R1;

public class PacketPlayOutEntityTeleport extends Packet {
    private final String text;

    public PacketPlayOutEntityTeleport(EntityPlayer entity) {
        // Rotation is left out here, though the real packet carries yaw and pitch.
        this.text = "move entity " + entity.getId() + " to " + entity.position();
    }

    @Override
    public String toString() {
        return this.text;
    }
}
