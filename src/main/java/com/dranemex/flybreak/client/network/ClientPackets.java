/*
 * Registers ConfigSyncS2CPacket.receive as the client's global handler for CONFIG_SYNC_PACKET_ID,
 * the same id that ModConfigScreen sends on.
 */
package com.dranemex.flybreak.client.network;

import com.dranemex.flybreak.network.Packets;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

@Environment(EnvType.CLIENT)
public class ClientPackets {

    public static void register() {
        ClientPlayNetworking.registerGlobalReceiver(Packets.CONFIG_SYNC_PACKET_ID, ConfigSyncS2CPacket::receive);
    }
}
