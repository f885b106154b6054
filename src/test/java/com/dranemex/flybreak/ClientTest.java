/*
 * Drives one client and an in-process server together to check the mod's button on the options
 * screen, its config screen, and the config-sync packet in both directions. Each test joins the
 * client to a server on a fresh temporary folder at a chosen permission level. The start helper
 * turns the setting on before the server starts and waits for the config thread to write it, so
 * later checks on the file begin from a known value. Config.SETTINGS is static and shared by all
 * tests, so each test sets the value it relies on itself.
 */
package com.dranemex.flybreak;

import static com.dranemex.flybreak.ConfigTest.await;
import static com.dranemex.flybreak.ConfigTest.read;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dranemex.flybreak.config.Config;
import com.dranemex.flybreak.network.Packets;

import java.nio.file.Path;
import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_310;
import net.minecraft.class_4185;
import net.minecraft.class_429;
import net.minecraft.class_437;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ClientTest {

    private final class_310 client = class_310.method_1551();

    private static class_4185 button(class_437 screen, String label) {
        // Matches the label text exactly, so a toggle is found only under its current ON or OFF
        // wording; throws when no button matches.
        return screen.children.stream().filter(b -> b.getMessage().toString().equals(label)).findFirst().orElseThrow();
    }

    private List<String> optionsButtons() {
        // A fresh options screen with no parent, so the listed buttons reflect the player's
        // current permission level and world.
        client.method_1507(new class_429(null));
        return client.currentScreen.children.stream().map(b -> b.getMessage().toString()).toList();
    }

    private static class_2540 buf(boolean value) {
        return PacketByteBufs.create().writeBoolean(value);
    }

    /** Starts a server on the folder with the setting on, and waits for its config file. */
    private static Path start(MinecraftServer server, Path world) throws Exception {
        Config.SETTINGS.TOGGLE_FAST_FLY_BREAK.set(true);
        server.start();
        Path file = world.resolve("serverconfig/flybreak.json");
        await(() -> read(file).contains("true"));
        return file;
    }

    @Test
    void optionsButtonOnlyForAnOperatorInAWorld(@TempDir Path world) {
        MinecraftServer server = new MinecraftServer(world);
        client.join(server, 3);
        assertEquals(List.of("Done", "FlyBreak..."), optionsButtons());
        class_4185 button = button(client.currentScreen, "FlyBreak...");
        // Expected at x 10, y 240 - 25 = 215, 100 wide and 20 high.
        assertEquals(List.of(10, 240 - 25, 100, 20), List.of(button.x, button.y, button.width, button.height));

        client.join(server, 2);
        assertEquals(List.of("Done"), optionsButtons());
        client.join(server, 3);
        // With the world cleared, even a level-3 player gets no button.
        client.field_1687 = null;
        assertEquals(List.of("Done"), optionsButtons());
    }

    @Test
    void toggleIsAppliedAndSavedByTheServerAndDoneReturns(@TempDir Path world) throws Exception {
        MinecraftServer server = new MinecraftServer(world);
        Path file = start(server, world);
        client.join(server, 4);
        class_429 options = new class_429(null);
        client.method_1507(options);
        button(options, "FlyBreak...").press();
        class_437 screen = client.currentScreen;
        assertEquals("FlyBreak Config", screen.title.toString());

        button(screen, "Fast break while flying: ON").press();
        assertFalse(Config.SETTINGS.TOGGLE_FAST_FLY_BREAK.get());
        assertEquals("Fast break while flying: OFF", screen.children.get(0).getMessage().toString());
        // The server saves on its config thread, so the file is polled rather than read at once.
        await(() -> read(file).contains("false"));

        button(screen, "Done").press();
        // Done must return to the very options screen object that opened the config screen, not a
        // new one.
        assertSame(options, client.currentScreen);
    }

    @Test
    void packetFromPlayerBelowLevelThreeChangesNothing(@TempDir Path world) throws Exception {
        MinecraftServer server = new MinecraftServer(world);
        Path file = start(server, world);
        client.join(server, 2);
        ClientPlayNetworking.send(Packets.CONFIG_SYNC_PACKET_ID, buf(false));
        // An ignored packet leaves nothing to await, so the test waits past one pass of the config
        // thread before checking that nothing changed.
        Thread.sleep(1500);
        assertTrue(Config.SETTINGS.TOGGLE_FAST_FLY_BREAK.get());
        assertTrue(read(file).contains("true"));
    }

    @Test
    void clientAppliesTheValueThatTheServerSends(@TempDir Path world) {
        client.join(new MinecraftServer(world), 0);
        Config.SETTINGS.TOGGLE_FAST_FLY_BREAK.set(true);
        // The send is delivered on the calling thread, so the value can be checked straight after.
        ServerPlayNetworking.send(client.field_1724, Packets.CONFIG_SYNC_PACKET_ID, buf(false));
        assertFalse(Config.SETTINGS.TOGGLE_FAST_FLY_BREAK.get());
    }
}
