// Stand-in for the server's Packet (v1_7_R1).
package net.minecraft.server.v1_7_R1;

public abstract class Packet {
}
