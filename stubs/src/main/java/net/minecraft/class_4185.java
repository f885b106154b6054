/*
 * Builds a button from a label, bounds and action through the builder; each press hands the button
 * itself to that action.
 */
package net.minecraft;

import java.util.function.Consumer;

/** Stand-in for the game's ButtonWidget: a labelled box that runs its action when pressed. */
public class class_4185 {
    public final int x, y, width, height;
    private final class_2561 message;
    private final Consumer<class_4185> onPress;

    protected class_4185(int x, int y, int width, int height, class_2561 message, Consumer<class_4185> onPress) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
        this.onPress = onPress;
    }

    public class_2561 getMessage() {
        return message;
    }

    public void press() {
        onPress.accept(this);
    }

    public static Builder method_46430(class_2561 message, Consumer<class_4185> onPress) {
        return new Builder(message, onPress);
    }

    public static class Builder {
        private final class_2561 message;
        private final Consumer<class_4185> onPress;
        private int x, y, width, height;

        private Builder(class_2561 message, Consumer<class_4185> onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public Builder method_46434(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        public class_4185 method_46431() {
            return new class_4185(x, y, width, height, message, onPress);
        }
    }
}
