// Stand-in for the server's Item (v1_7_R1): an item by its id.
package net.minecraft.server.v1_7_R1;

public class Item {
    final int id;

    private Item(int id) {
        this.id = id;
    }

    public static Item d(int id) {
        return new Item(id);
    }
}
