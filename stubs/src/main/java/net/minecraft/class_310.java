package net.minecraft;

import net.fabricmc.loader.GameClassLoader;
import net.minecraft.server.MinecraftServer;

/**
 * Stand-in for the game's MinecraftClient, one per JVM: creating it starts the game (the mods'
 * entrypoints). It joins an integrated server and shows one screen at a time in a 427x240 window.
 */
public class class_310 {
    private static class_310 instance;

    /** The player, once the client joined a server. */
    public class_3222 field_1724;
    /** The world the client plays in: the integrated server that it joined, null outside a world. */
    public MinecraftServer field_1687;
    public class_437 currentScreen;

    public static synchronized class_310 method_1551() {
        if (instance == null) {
            instance = new class_310();
            GameClassLoader.startGame();
        }
        return instance;
    }

    public void join(MinecraftServer server, int permissionLevel) {
        field_1724 = new class_3222(this, permissionLevel);
        server.players.add(field_1724);
        field_1687 = server;
    }

    /** Shows a screen, laid out anew, or none. */
    public void method_1507(class_437 screen) {
        currentScreen = screen;
        if (screen == null) return;
        screen.field_22787 = this;
        screen.field_22789 = 427;
        screen.field_22790 = 240;
        screen.children.clear();
        screen.method_25426();
    }
}
