package net.fabricmc.api;

/** Stand-in for Fabric Loader's client entrypoint type, called once after the main entrypoints. */
public interface ClientModInitializer {
    void onInitializeClient();
}
