package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the game's PlayerEntity: a base block-breaking speed, and the state that the caller sets
 * (flying, on the ground, under water, enchantment levels, permission level).
 */
public class class_1657 {
    private final class_1656 abilities = new class_1656();
    public final Map<class_1887, Integer> enchantments = new HashMap<>();
    public float breakingSpeed = 1.0F;
    public boolean onGround = true, underWater;
    public int permissionLevel;

    public float method_7351(class_2680 state) {
        return breakingSpeed;
    }

    public class_1656 method_31549() {
        return abilities;
    }

    public boolean method_24828() {
        return onGround;
    }

    public boolean method_5869() {
        return underWater;
    }

    public boolean method_5687(int level) {
        return permissionLevel >= level;
    }
}
