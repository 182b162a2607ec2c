// Stand-in for Bukkit's ItemStack: a material with a knockback level.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;

public class ItemStack {
    private final Material type;
    private final int knockback;

    /**
     * The int is a knockback level, not Bukkit's amount; other enchantments give 0.
     */
    public ItemStack(Material type, int knockback) {
        this.type = type;
        this.knockback = knockback;
    }

    public Material getType() {
        return this.type;
    }

    public int getTypeId() {
        return this.type.ordinal();
    }

    public int getEnchantmentLevel(Enchantment enchantment) {
        return enchantment == Enchantment.KNOCKBACK ? this.knockback : 0;
    }
}
