/*
 * Holds the settings in memory. Settings has one boolean, fastFlyBreak, which defaults to true.
 * Each section exposes a name-to-value map, which ConfigHandler reads and writes under the
 * section's simple class name.
 */
package com.dranemex.flybreak.config;

import java.util.HashMap;
import java.util.Map;

public class Config {

    public static final Settings SETTINGS = new Settings();

    /**
     * Only SERVER fills the map. With any other type the map stays empty, but
     * TOGGLE_FAST_FLY_BREAK still works through get and set.
     */
    public static void init(ConfigHandler.Type type) {
        if (type == ConfigHandler.Type.SERVER)
            SETTINGS.init();
    }

    public static class Settings extends ConfigSection {
        public final ConfigValue<Boolean> TOGGLE_FAST_FLY_BREAK = new ConfigValue<>("fastFlyBreak", true);

        @Override
        public void init() {
            // Reading the private name field works because ConfigValue is nested in Config. A
            // second init call puts the same key again, which replaces the entry instead of
            // duplicating it.
            add(TOGGLE_FAST_FLY_BREAK.name, TOGGLE_FAST_FLY_BREAK);
        }
    }

    public static abstract class ConfigSection {
        /**
         * ConfigHandler iterates this map to pick which JSON keys to read and write. A value that
         * is not added here never reaches the file.
         */
        private Map<String, ConfigValue<?>> values;

        public ConfigSection() {
            this.values = new HashMap<>();
        }

        public abstract void init();

        public void add(String name, ConfigValue<?> value) {
            values.put(name, value);
        }

        public Map<String, ConfigValue<?>> getValues() {
            return values;
        }
    }

    public static class ConfigValue<T> {

        /**
         * Starts as the default. set replaces it, and ConfigHandler chooses the JSON type from
         * this value's runtime class.
         */
        private T value;
        private String name;

        public ConfigValue(String name, T defaultValue) {
            this.value = defaultValue;
            this.name = name;
        }

        public String name() {
            return name;
        }

        public T get() {
            return value;
        }

        public void set(T value) {
            this.value = value;
        }
    }
}
