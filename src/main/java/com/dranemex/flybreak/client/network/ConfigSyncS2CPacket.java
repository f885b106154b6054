/*
 * Client handler for the config sync packet. It reads one boolean and stores it as the local
 * fast-fly-break value.
 */
package com.dranemex.flybreak.client.network;

import com.dranemex.flybreak.config.Config;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.minecraft.class_2540;
import net.minecraft.class_310;
import net.minecraft.class_634;

@Environment(EnvType.CLIENT)
public class ConfigSyncS2CPacket {

    public static void receive(final class_310 client,
                               final class_634 handler,
                               final class_2540 buf,
                               final PacketSender sender) {
        // Only the buffer is used. The value overwrites the in-memory setting, and nothing here
        // saves it to a file.
        Config.SETTINGS.TOGGLE_FAST_FLY_BREAK.set(buf.readBoolean());
    }
}
