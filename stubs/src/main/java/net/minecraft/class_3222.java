package net.minecraft;

/** Stand-in for the game's ServerPlayerEntity: a player on the server, and the client it joined from. */
public class class_3222 extends class_1657 {
    public final class_310 client;

    public class_3222(class_310 client, int permissionLevel) {
        this.client = client;
        this.permissionLevel = permissionLevel;
    }
}
