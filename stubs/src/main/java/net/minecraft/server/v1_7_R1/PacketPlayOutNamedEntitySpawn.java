// Stand-in for the server's PacketPlayOutNamedEntitySpawn (v1_7_R1).
package net.minecraft.server.v1_7_R1;

public class PacketPlayOutNamedEntitySpawn extends Packet {
    private final String text;

    public PacketPlayOutNamedEntitySpawn(EntityPlayer entity) {
        // The real packet also sends rotation and entity metadata.
        this.text = "spawn entity " + entity.getId() + " " + entity.profile.getName() + " at " + entity.position() + (entity.isInvisible() ? " invisible" : " holding " + entity.inventory.items[0]);
    }

    @Override
    public String toString() {
        return this.text;
    }
}
