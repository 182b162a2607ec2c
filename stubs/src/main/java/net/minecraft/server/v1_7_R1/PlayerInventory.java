// Stand-in for the server's PlayerInventory (v1_7_R1).
package net.minecraft.server.v1_7_R1;

public class PlayerInventory {
    public ItemStack[] items = new ItemStack[36];
}
