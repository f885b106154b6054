/*
 * Defines four channel identifiers under the flybreak namespace and registers the server's handler
 * for incoming config sync packets.
 */
package com.dranemex.flybreak.network;

import com.dranemex.flybreak.network.packets.ConfigSyncC2SPacket;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2960;

public class Packets {

    public static final class_2960 SWORD_BLOCKING_PACKET_ID = new class_2960("flybreak", "sword_blocking_packet");
    public static final class_2960 CONFIG_INIT_PACKET_ID = new class_2960("flybreak", "config_init_packet");
    public static final class_2960 CONFIG_SYNC_PACKET_ID = new class_2960("flybreak", "config_sync_packet");
    public static final class_2960 COMPAT_SYNC_PACKET_ID = new class_2960("flybreak", "compat_sync_packet");

    /**
     * Only CONFIG_SYNC_PACKET_ID gets a receiver here. ConfigSyncC2SPacket also uses that ID for
     * its outgoing broadcast.
     */
    public static void register() {
        ServerPlayNetworking.registerGlobalReceiver(CONFIG_SYNC_PACKET_ID, ConfigSyncC2SPacket::receive);
    }

}
