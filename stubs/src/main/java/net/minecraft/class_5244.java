package net.minecraft;

/** Stand-in for the game's ScreenTexts: the Done label. */
public final class class_5244 {
    public static final class_2561 field_24334 = class_2561.method_43471("gui.done");
}
