package net.fabricmc.api;

/** Stand-in for Fabric Loader's main entrypoint type, called once when the game starts. */
public interface ModInitializer {
    void onInitialize();
}
