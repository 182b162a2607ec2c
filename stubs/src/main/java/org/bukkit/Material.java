// Stand-in for Bukkit's Material: the materials the host can place.
package org.bukkit;

public enum Material {
    AIR,
    STONE,
    GRASS,
    ICE,
    SOUL_SAND,
    WEB,
    WOOD_STAIRS,
    STEP,
    DIAMOND_SWORD,
    STICK;

    // The class that describes the material's data; the stand-in has none of its own.
    public Class<?> getData() {
        return Material.class;
    }
}
