/*
 * Mixin into class_429 that adds a "FlyBreak..." button at the end of that screen's method_25426.
 * The button opens ModConfigScreen with the current screen as its parent. It is only added when
 * field_1687 is set and player.method_5687(3) returns true.
 */
package com.dranemex.flybreak.client.mixin;

import com.dranemex.flybreak.client.ModConfigScreen;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1657;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_4185;
import net.minecraft.class_429;
import net.minecraft.class_437;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_429.class)
public class OptionsScreenMixin extends class_437 {

    @Unique
    private static final String flybreak$MOD_CONFIG_TITLE = "FlyBreak Config";

    /**
     * This constructor exists only so the class compiles against class_437, whose constructor
     * takes a title.
     */
    protected OptionsScreenMixin(class_2561 title) {
        super(title);
    }

    @Inject(method = "method_25426", at = @At("TAIL"))
    private void addFlyBreakButton(final CallbackInfo ci) {
        class_1657 player = class_310.method_1551().field_1724;
        // field_1687 is tested first, and || short-circuits, so player is only dereferenced when
        // field_1687 is set.
        if (class_310.method_1551().field_1687 == null || !player.method_5687(3)) return;

        // A 100 by 20 button at x = 10, placed 25 above the bottom edge.
        method_37063(class_4185.method_46430(class_2561.method_43470("FlyBreak..."),
                button -> field_22787.method_1507(new ModConfigScreen(this,
                        class_2561.method_43470(flybreak$MOD_CONFIG_TITLE)))).method_46434(10, field_22790 - 25, 100, 20).method_46431());
    }
}
