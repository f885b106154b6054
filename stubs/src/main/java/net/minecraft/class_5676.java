/*
 * Keeps an on/off value that each press flips before passing the button and its new value to the
 * callback; the label then reports the current state.
 */
package net.minecraft;

/** Stand-in for the game's CyclingButtonWidget over on/off: a press flips the value and reports it. */
public class class_5676 extends class_4185 {
    private final class_2561 on, off;
    private final UpdateCallback callback;
    private boolean value;

    private class_5676(int x, int y, int width, int height, class_2561 label, class_2561 on, class_2561 off,
                       boolean value, UpdateCallback callback) {
        super(x, y, width, height, label, null);
        this.on = on;
        this.off = off;
        this.value = value;
        this.callback = callback;
    }

    /** "label: ON" or "label: OFF". */
    @Override
    public class_2561 getMessage() {
        return class_2561.method_43470(super.getMessage() + ": " + (value ? on : off));
    }

    @Override
    public void press() {
        value = !value;
        callback.onValueChange(this, value);
    }

    public static Builder method_32607(class_2561 on, class_2561 off) {
        return new Builder(on, off);
    }

    public static class Builder {
        private final class_2561 on, off;
        private boolean initial;

        private Builder(class_2561 on, class_2561 off) {
            this.on = on;
            this.off = off;
        }

        public Builder method_32619(boolean initial) {
            this.initial = initial;
            return this;
        }

        public class_5676 method_32617(int x, int y, int width, int height, class_2561 label, UpdateCallback callback) {
            return new class_5676(x, y, width, height, label, on, off, initial, callback);
        }
    }

    public interface UpdateCallback {
        void onValueChange(class_5676 button, boolean value);
    }
}
