// Stand-in for the server's ItemStack (v1_7_R1).
package net.minecraft.server.v1_7_R1;

public class ItemStack {
    final Item item;

    public ItemStack(Item item) {
        this.item = item;
    }

    @Override
    public String toString() {
        return "item " + this.item.id;
    }
}
