/*
 * Registers the mod's packets when it loads, then sets up the server config each time a server
 * starts. The config file is serverconfig/flybreak.json, placed in the parent of the path the
 * server returns for class_5218.field_24188.
 */
package com.dranemex.flybreak;

import com.dranemex.flybreak.config.Config;
import com.dranemex.flybreak.config.ConfigHandler;
import com.dranemex.flybreak.network.Packets;

import java.nio.file.Path;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.class_2960;
import net.minecraft.class_5218;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FlyBreak implements ModInitializer {

    public static final String MOD_ID = "flybreak";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {

        LOGGER.info("Hello Fabric world!");

        Packets.register();

        ServerLifecycleEvents.SERVER_STARTED.register((server) -> {
            Path worldPath = server.method_27050(class_5218.field_24188);
            Path configPath = worldPath.getParent().resolve("serverconfig/flybreak.json");

            // The order matters. Config.init fills the Settings map first, then the section is
            // registered, and only then does init(configPath) set a path and queue the background
            // merge and load. A section that is not registered yet would be left out of that pass.
            Config.init(ConfigHandler.Type.SERVER);
            ConfigHandler.SERVER.register(Config.SETTINGS);
            ConfigHandler.SERVER.init(configPath);
        });
    }

    /**
     * Builds a class_2960 with MOD_ID as the namespace and the given path.
     */
    public static class_2960 id(String path) {
        return new class_2960(MOD_ID, path);
    }
}
