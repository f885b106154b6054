package net.fabricmc.fabric.api.networking.v1;

/** Stand-in for Fabric API's reply channel; nothing here replies through it, so receivers are handed none. */
public interface PacketSender {
}
