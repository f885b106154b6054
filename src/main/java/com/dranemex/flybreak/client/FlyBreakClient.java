/*
 * Client entry point: it registers the client-side packet receiver, so a fast-fly-break value sent
 * on the sync channel is applied locally.
 */
package com.dranemex.flybreak.client;

import com.dranemex.flybreak.client.network.ClientPackets;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class FlyBreakClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        ClientPackets.register();
    }
}
