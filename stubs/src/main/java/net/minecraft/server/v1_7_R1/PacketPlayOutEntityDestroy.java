// Stand-in for the server's PacketPlayOutEntityDestroy (v1_7_R1).
package net.minecraft.server.v1_7_R1;

import java.util.Arrays;

public class PacketPlayOutEntityDestroy extends Packet {
    private final int[] ids;

    /**
     * Takes an array, unlike the server's varargs constructor.
     */
    public PacketPlayOutEntityDestroy(int[] ids) {
        this.ids = ids;
    }

    @Override
    public String toString() {
        return "destroy entities " + Arrays.toString(this.ids);
    }
}
