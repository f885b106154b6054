/*
 * Mixin into class_1657 that, when the TOGGLE_FAST_FLY_BREAK setting is on, rescales the Float
 * returned by method_7351 after the original method returns. Two separate checks can each multiply
 * the result by 5.
 */
package com.dranemex.flybreak.mixin;

import com.dranemex.flybreak.config.Config;

import net.minecraft.class_1657;
import net.minecraft.class_1890;
import net.minecraft.class_1893;
import net.minecraft.class_2680;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1657.class)
public class PlayerMixin {

    @Inject(at = @At("RETURN"), method = "method_7351", cancellable = true)
    private void fixMiningSpeed(class_2680 state, CallbackInfoReturnable<Float> cir) {
        // With the toggle off, the original return value passes through unchanged.
        if (!Config.SETTINGS.TOGGLE_FAST_FLY_BREAK.get())
            return;

        class_1657 player = (class_1657) (Object) this;
        if (
                player.method_31549().field_7479 ||
                !player.method_24828()
        ) {
            cir.setReturnValue(cir.getReturnValue() * 5.0F);
        }

        boolean hasAquaAffinity = class_1890.method_8203(class_1893.field_9105, player) > 0;
        // This reads the value the first check may already have scaled, so a return of 2.0 that
        // passes both checks becomes 50.0.
        if (player.method_5869() && !hasAquaAffinity) {
            cir.setReturnValue(cir.getReturnValue() * 5.0F);
        }
    }

}
