// Stand-in for Bukkit's PotionEffect.
package org.bukkit.potion;

/**
 * Unlike Bukkit's, it has no duration.
 */
public final class PotionEffect {
    private final PotionEffectType type;
    private final int amplifier;

    public PotionEffect(PotionEffectType type, int amplifier) {
        this.type = type;
        this.amplifier = amplifier;
    }

    public PotionEffectType getType() {
        return this.type;
    }

    public int getAmplifier() {
        return this.amplifier;
    }
}
