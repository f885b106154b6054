package net.minecraft;

/** Stand-in for the game's Enchantments: Aqua Affinity. */
public final class class_1893 {
    public static final class_1887 field_9105 = new class_1887();
}
