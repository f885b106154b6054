package net.fabricmc.fabric.api.networking.v1;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_5629;
import net.minecraft.server.MinecraftServer;

/**
 * Stand-in for Fabric API's server networking, in one process: a client's packet reaches the receiver
 * registered for its id, and a packet sent to a player reaches the client that player joined from.
 */
public final class ServerPlayNetworking {
    private static final Map<class_2960, PlayChannelHandler> RECEIVERS = new ConcurrentHashMap<>();

    public static void registerGlobalReceiver(class_2960 id, PlayChannelHandler handler) {
        RECEIVERS.put(id, handler);
    }

    public static void send(class_3222 player, class_2960 id, class_2540 buf) {
        ClientPlayNetworking.receive(player.client, id, buf);
    }

    /** Delivers a packet from the client of {@code player}, which reads its own copy of the bytes. */
    public static void receive(MinecraftServer server, class_3222 player, class_2960 id, class_2540 buf) {
        PlayChannelHandler handler = RECEIVERS.get(id);
        if (handler != null) handler.receive(server, player, new class_5629(), buf.copy(), null);
    }

    public interface PlayChannelHandler {
        void receive(MinecraftServer server, class_3222 player, class_5629 handler, class_2540 buf, PacketSender responseSender);
    }
}
