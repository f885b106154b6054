/*
 * Carries one boolean between client and server to switch the fast fly-break setting. On the
 * server, a request from a player with admin command permission sets the value, saves the server
 * config and sends the new value to every connected player whose client can receive this packet
 * type; the client handler only applies the received value.
 */
package com.dranemex.flybreak.network.packets;

import com.dranemex.flybreak.config.Config;
import com.dranemex.flybreak.config.ConfigHandler;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.permissions.Permissions;

public record ConfigSyncPacket(boolean enabled) implements CustomPacketPayload {

    public static final Type<ConfigSyncPacket> TYPE = new Type<>(Identifier.fromNamespaceAndPath("flybreak", "config_sync_packet"));

    /**
     * Encodes just the single boolean, so both sides must share this exact layout.
     */
    public static final StreamCodec<FriendlyByteBuf, ConfigSyncPacket> CODEC = StreamCodec.composite(
            ByteBufCodecs.BOOL, ConfigSyncPacket::enabled,
            ConfigSyncPacket::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handleServer(ConfigSyncPacket packet, ServerPlayNetworking.Context context) {
        // Requests from non-admins are dropped silently, leaving the setting unchanged.
        if (!context.player().permissions().hasPermission(Permissions.COMMANDS_ADMIN)) {
            return;
        }

        Config.SETTINGS.TOGGLE_FAST_FLY_BREAK.set(packet.enabled);
        // Runs after the set so the saved file holds the new value.
        ConfigHandler.SERVER.save();

        // The sender is included, so its own client gets the value through the same path.
        for (var player : context.server().getPlayerList().getPlayers()) {
            if (ServerPlayNetworking.canSend(player, TYPE)) {
                ServerPlayNetworking.send(player, new ConfigSyncPacket(packet.enabled));
            }
        }
    }

    public static void handleClient(ConfigSyncPacket packet, ClientPlayNetworking.Context context) {
        // Sets the value locally only and sends nothing back.
        Config.SETTINGS.TOGGLE_FAST_FLY_BREAK.set(packet.enabled);
    }
}
