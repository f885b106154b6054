/*
 * Checks the config layer: the server's flybreak.json is created with defaults and read back, and
 * ConfigHandler merges a file with a section's defaults, keeps unknown keys when saving and
 * recovers from a malformed file. await, read and section are shared with ClientTest. Loading and
 * saving run on a background thread, so every check on a file or loaded value goes through await.
 * The start helper initialises the section, registers it, then points the handler at the file,
 * which begins the load.
 */
package com.dranemex.flybreak;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dranemex.flybreak.config.Config;
import com.dranemex.flybreak.config.ConfigHandler;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.Callable;

import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConfigTest {

    /** Polls for up to ten seconds: the config thread looks for work once a second, and may be mid-write. */
    static void await(Callable<Boolean> condition) throws Exception {
        // 100 tries of 100 ms give the ten seconds; the last call after the loop lets assertTrue
        // report the failure, or lets its exception propagate.
        for (int i = 0; i < 100; i++) {
            try {
                if (condition.call()) return;
            } catch (RuntimeException midWrite) {
                // read while being written: read again
            }
            Thread.sleep(100);
        }
        assertTrue(condition.call());
    }

    static String read(Path file) throws Exception {
        // A file not written yet reads as empty text, so a condition on its contents is just
        // false.
        return Files.exists(file) ? Files.readString(file) : "";
    }

    static JsonObject section(Path file, String name) throws Exception {
        // Throws while the file is empty or half written, which await treats as "not yet".
        return JsonParser.parseString(read(file)).getAsJsonObject().getAsJsonObject(name);
    }

    @Test
    void serverStartCreatesTheFileWithDefaultsAndLoadsAnExistingValue(@TempDir Path world) throws Exception {
        class_310.method_1551();
        Config.SETTINGS.TOGGLE_FAST_FLY_BREAK.set(true);
        Path file = world.resolve("serverconfig/flybreak.json");
        new MinecraftServer(world).start();
        await(() -> read(file).contains("fastFlyBreak"));
        assertEquals(JsonParser.parseString("{\"Settings\": {\"fastFlyBreak\": true}}"), JsonParser.parseString(read(file)));

        // Second start over an existing file holding false while memory still holds true: the
        // server must load the file rather than overwrite it.
        Files.writeString(file, "{\"Settings\": {\"fastFlyBreak\": false}}");
        new MinecraftServer(world).start();
        await(() -> !Config.SETTINGS.TOGGLE_FAST_FLY_BREAK.get());
    }

    static class Rules extends Config.ConfigSection {
        /**
         * Boolean, string array, string and integer values cover the merge cases checked below.
         */
        final Config.ConfigValue<Boolean> flag = new Config.ConfigValue<>("flag", true);
        final Config.ConfigValue<String[]> list = new Config.ConfigValue<>("list", new String[]{"a", "b"});
        final Config.ConfigValue<String> name = new Config.ConfigValue<>("name", "x");
        final Config.ConfigValue<Integer> count = new Config.ConfigValue<>("count", 5);

        @Override
        public void init() {
            add("flag", flag);
            add("list", list);
            add("name", name);
            add("count", count);
        }
    }

    static ConfigHandler start(Rules rules, Path file) {
        rules.init();
        ConfigHandler handler = new ConfigHandler(ConfigHandler.Type.SERVER, null);
        handler.register(rules);
        handler.init(file);
        return handler;
    }

    @Test
    void handlerMergesDefaultsLoadsTheFileAndKeepsUnknownKeysOnSave(@TempDir Path dir) throws Exception {
        Path file = dir.resolve("rules.json");
        // The file sets flag, list and name, omits count and adds the unknown key extra.
        Files.writeString(file, "{\"Rules\": {\"flag\": false, \"list\": [\"b\", \"c\"], \"name\": \"z\", \"extra\": 1}}");
        Rules rules = new Rules();
        ConfigHandler handler = start(rules, file);
        await(handler::loaded);
        assertFalse(rules.flag.get());
        // Lists are merged: the file's b, c come first, and the default a, missing from them, is
        // appended, while the default b is not repeated.
        assertArrayEquals(new String[]{"b", "c", "a"}, rules.list.get());
        assertEquals("z", rules.name.get());
        // count, absent from the file, is written back with its default; reading it as the string
        // "5" keeps the check independent of how the number is stored.
        assertEquals("5", section(file, "Rules").get("count").getAsString());

        rules.name.set("y");
        handler.save();
        await(() -> section(file, "Rules").get("name").getAsString().equals("y"));
        // extra survives the save, and flag keeps the false loaded from the file.
        assertEquals(1, section(file, "Rules").get("extra").getAsInt());
        assertFalse(section(file, "Rules").get("flag").getAsBoolean());
    }

    @Test
    void handlerKeepsWorkingAfterAMalformedFile(@TempDir Path dir) throws Exception {
        Path file = dir.resolve("rules.json");
        Files.writeString(file, "{");
        Rules rules = new Rules();
        ConfigHandler handler = start(rules, file);
        Thread.sleep(1500); // the config thread reads the malformed file within a second
        Files.writeString(file, "{\"Rules\": {\"flag\": false}}");
        // Calling init again on the same handler after the failed read must load the corrected
        // file.
        handler.init(file);
        await(handler::loaded);
        assertFalse(rules.flag.get());
    }

    @Test
    void idIsInTheModNamespace() {
        assertEquals(new class_2960("flybreak", "config_sync_packet"), FlyBreak.id("config_sync_packet"));
    }
}
