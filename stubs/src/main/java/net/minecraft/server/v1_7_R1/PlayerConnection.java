// Stand-in for the server's PlayerConnection (v1_7_R1): prints the packets sent to its player.
package net.minecraft.server.v1_7_R1;

import org.bukkit.Server;

public class PlayerConnection {
    private final Server server;
    private final String name;

    public PlayerConnection(Server server, String name) {
        this.server = server;
        this.name = name;
    }

    public void sendPacket(Packet packet) {
        this.server.print("[packet to " + this.name + "] " + packet);
    }
}
