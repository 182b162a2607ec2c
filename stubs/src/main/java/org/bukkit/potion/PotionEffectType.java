// Stand-in for Bukkit's PotionEffectType: a potion effect by its name.
package org.bukkit.potion;

public final class PotionEffectType {
    private final String name;

    public PotionEffectType(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }
}
