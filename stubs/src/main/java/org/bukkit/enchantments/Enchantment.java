// Stand-in for Bukkit's Enchantment: the one enchantment the plug-in reads.
package org.bukkit.enchantments;

public final class Enchantment {
    public static final Enchantment KNOCKBACK = new Enchantment();
}
