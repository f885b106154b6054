/*
 * Config screen with one on/off toggle for TOGGLE_FAST_FLY_BREAK and a Done button. The toggle
 * starts from the local value. A click changes that value and sends it on CONFIG_SYNC_PACKET_ID,
 * and Done reopens the screen that opened this one.
 */
package com.dranemex.flybreak.client;

import com.dranemex.flybreak.config.Config;
import com.dranemex.flybreak.network.Packets;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5244;
import net.minecraft.class_5676;

@Environment(EnvType.CLIENT)
public class ModConfigScreen extends class_437 {
    /**
     * The screen that Done returns to. OptionsScreenMixin passes the options screen here.
     */
    private class_437 parent;

    public static final String TOGGLE_FLY_BREAK = "flybreak.settings.fastFlyBreak";

    public ModConfigScreen(class_437 parent, class_2561 title) {
        super(title);
        this.parent = parent;
    }

    @Override
    public void method_25426() {
        super.method_25426();
        // The toggle is 220 wide, so half of field_22789 minus 110 centres it. For example, 400
        // gives x = 90, and the button spans 90 to 310.
        addButton(field_22789 / 2 - 110, 90, Config.SETTINGS.TOGGLE_FAST_FLY_BREAK, TOGGLE_FLY_BREAK);
        addDoneButton();
    }

    private void addDoneButton() {
        // The Done button is 170 wide, centred the same way (half minus 85), 27 up from the bottom
        // edge given by field_22790.
        method_37063(class_4185.method_46430(class_5244.field_24334, button -> field_22787.method_1507(parent)).method_46434(field_22789 / 2 - 85, field_22790 - 27, 170, 20).method_46431());
    }

    private void addButton(int x, int y, Config.ConfigValue<Boolean> configValue, final String key) {
        method_37063(class_5676.method_32607(class_2561.method_43471("options.on"), class_2561.method_43471("options.off")).method_32619(configValue.get()).method_32617(x, y, 220, 20, class_2561.method_43471(key), (button, value) -> {
            // Apply locally and tell the server about the new value.
            configValue.set(value);
            // The payload is only the boolean and does not say which setting it is. The client
            // receiver, ConfigSyncS2CPacket, reads it straight into TOGGLE_FAST_FLY_BREAK.
            class_2540 buf = PacketByteBufs.create();
            buf.writeBoolean(value);
            ClientPlayNetworking.send(Packets.CONFIG_SYNC_PACKET_ID, buf);
        }));
    }
}
