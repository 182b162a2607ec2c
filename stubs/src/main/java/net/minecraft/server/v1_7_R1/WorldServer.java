// Stand-in for the server's WorldServer (v1_7_R1): nothing of it is read.
package net.minecraft.server.v1_7_R1;

public class WorldServer {
}
