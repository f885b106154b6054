/*
 * Checks the mod's change to the player's breaking speed on the stub player, whose base is set to
 * 2: flying or being off the ground gives 10, off the ground under water 50, Aqua Affinity brings
 * that back to 10, and turning the setting off restores 2.
 */
package com.dranemex.flybreak;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.dranemex.flybreak.config.Config;

import net.minecraft.class_1657;
import net.minecraft.class_1893;
import net.minecraft.class_2680;

import org.junit.jupiter.api.Test;

class PlayerMixinTest {

    @Test
    void breakingSpeedIsFasterWhileFlyingOffTheGroundOrUnderWater() {
        Config.SETTINGS.TOGGLE_FAST_FLY_BREAK.set(true);
        class_1657 player = new class_1657();
        player.breakingSpeed = 2.0F;
        class_2680 stone = new class_2680();
        assertEquals(2.0F, player.method_7351(stone));
        player.method_31549().field_7479 = true;
        assertEquals(10.0F, player.method_7351(stone));
        player.method_31549().field_7479 = false;
        player.onGround = false;
        assertEquals(10.0F, player.method_7351(stone));
        player.underWater = true;
        assertEquals(50.0F, player.method_7351(stone));
        player.enchantments.put(class_1893.field_9105, 1);
        assertEquals(10.0F, player.method_7351(stone));

        Config.SETTINGS.TOGGLE_FAST_FLY_BREAK.set(false);
        assertEquals(2.0F, player.method_7351(stone));
    }
}
