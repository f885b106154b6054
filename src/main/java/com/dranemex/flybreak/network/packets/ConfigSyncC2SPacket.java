/*
 * Lets a permitted player set the toggle on the server. One boolean is read, then a new thread
 * stores and saves it and sends it to every connected player.
 */
package com.dranemex.flybreak.network.packets;

import com.dranemex.flybreak.config.Config;
import com.dranemex.flybreak.config.ConfigHandler;
import com.dranemex.flybreak.network.Packets;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.PlayerLookup;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_3222;
import net.minecraft.class_5629;
import net.minecraft.server.MinecraftServer;

public class ConfigSyncC2SPacket {

    public static void receive(MinecraftServer server, class_3222 player, class_5629 handler, class_2540 buf, PacketSender sender) {
        // Senders for whom method_5687(3) is false are ignored, and their buffer is never read.
        if (!player.method_5687(3))
            return;

        boolean value = buf.readBoolean();

        // Setting, saving and broadcasting run in that order, so players receive the value only
        // after save() returns.
        new Thread(() -> {
            Config.SETTINGS.TOGGLE_FAST_FLY_BREAK.set(value);
            ConfigHandler.SERVER.save();

            class_2540 bufToSend = PacketByteBufs.create();
            bufToSend.writeBoolean(value);

            for (class_3222 p : PlayerLookup.all(server)) {
                ServerPlayNetworking.send(p, Packets.CONFIG_SYNC_PACKET_ID, bufToSend);
            }

        }).start();

    }
}
