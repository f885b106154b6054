package net.minecraft.server;

import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.class_3222;
import net.minecraft.class_5218;

/** Stand-in for the game's integrated server: a world folder and the players who joined it. */
public class MinecraftServer {
    private final Path worldFolder;
    public final List<class_3222> players = new CopyOnWriteArrayList<>();

    public MinecraftServer(Path worldFolder) {
        this.worldFolder = worldFolder;
    }

    /** Starts the server, which fires SERVER_STARTED. */
    public void start() {
        for (var listener : ServerLifecycleEvents.SERVER_STARTED.listeners()) listener.onServerStarted(this);
    }

    public Path method_27050(class_5218 savePath) {
        return worldFolder.resolve(savePath.relativePath);
    }
}
