package net.minecraft;

/** Stand-in for the game's EnchantmentHelper. */
public final class class_1890 {
    /** The level of the enchantment on what the player wears and holds, 0 without it. */
    public static int method_8203(class_1887 enchantment, class_1657 player) {
        return player.enchantments.getOrDefault(enchantment, 0);
    }
}
