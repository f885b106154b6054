/*
 * Keeps a JSON file in step with the registered ConfigSections, using a daemon thread that checks
 * two volatile flags once a second. The file has one object per section, keyed by the section's
 * simple class name, and each holds key-to-boolean, string or string-array entries. init(path)
 * makes sure the file exists and sets needToInitJson, and the thread then merges in-memory values
 * into the file and loads it back. save sets needToSave, and the thread then writes the in-memory
 * values over the file and reloads it. Sections must be registered before the thread handles a
 * request, or that pass leaves them out.
 */
package com.dranemex.flybreak.config;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dranemex.flybreak.FlyBreak;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ConfigHandler {

    /**
     * Each instance starts its own background thread when the class loads, with no path until init
     * is given one.
     */
    public static final ConfigHandler SERVER = new ConfigHandler(Type.SERVER, null);
    public static final ConfigHandler CLIENT = new ConfigHandler(Type.CLIENT, null);
    private Type type;
    private Path path;
    private List<Config.ConfigSection> sections;
    private Thread ioThread;

    /**
     * These flags are volatile because callers set them from other threads while the loop thread
     * reads them.
     */
    private volatile boolean needToInitJson = false, needToSave = false, loaded = false;

    public ConfigHandler(final Type type, final Path path) {
        this.type = type;
        // init runs before sections is assigned. With the null path used by SERVER and CLIENT it
        // returns before touching the file or scheduling work.
        init(path);
        sections = new LinkedList<>();
        ioThread = new Thread(this::run);
        ioThread.setDaemon(true);
        ioThread.start();
    }

    /**
     * A null path only logs and returns, keeping any earlier path. If createFile fails, for
     * example because the parent folder is missing, the folders are created and the file is
     * created again. Reading and merging are left to the background thread.
     */
    public void init(final Path path) {
        FlyBreak.LOGGER.info("[GOODMC]: config path: " + path);
        if (path == null) return;
        this.path = path;
        if (!Files.exists(path))
            try {
                Files.createFile(path);
            } catch (IOException e) {
                try {
                    Files.createDirectories(path.getParent());
                    Files.createFile(path);
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        initJson();
    }

    /**
     * The JSON type is chosen from each value's current runtime class. Booleans use getAsBoolean,
     * String[] goes to loadArray, and anything else is read as a string. A missing section or key
     * throws, and then loaded stays false, because it is set true only after every value is read.
     */
    public void load(final String json) {
        if (json == null) throw new NullPointerException("json in NULL in the load() method!");
        loaded = false;
        JsonObject file = JsonParser.parseString(json).getAsJsonObject();
        for (var section : sections) {
            String sectionName = section.getClass().getSimpleName();
            JsonObject sectionJson = file.get(sectionName).getAsJsonObject();
            Map<String, Config.ConfigValue<?>> values = section.getValues();
            for (String key : values.keySet()) {
                var value = values.get(key);
                if (value.get() instanceof Boolean) {
                    var toChange = (Config.ConfigValue<Boolean>) value;
                    toChange.set(sectionJson.get(key).getAsBoolean());
                } else if (value.get() instanceof String[]) loadArray(sectionJson, key, values);
                else {
                    var toChange = (Config.ConfigValue<String>) value;
                    toChange.set(sectionJson.get(key).getAsString());
                }
            }
        }
        loaded = true;
    }

    /**
     * Replaces the whole array with the file's elements, each read as a string.
     */
    private void loadArray(JsonObject sectionJson, final String key, final Map<String, Config.ConfigValue<?>> values) {
        var toChange = (Config.ConfigValue<String[]>) values.get(key);
        var arr = sectionJson.get(key).getAsJsonArray();
        var ramArray = new LinkedList<String>();
        for (var element : arr) ramArray.add(element.getAsString());
        toChange.set(ramArray.toArray(String[]::new));
    }

    // Background loop that performs pending file work once a second.
    private void run() {
        while (true) {
            // Defaults are merged into the file before loading, so keys absent from the file get
            // values instead of failing in load. A file that can't be read or parsed is only
            // printed, and the thread waits for the next request.
            if (needToInitJson) {
                try {
                    writeToFile();
                    load(getFileJson());
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                needToInitJson = false;
            }
            // Save merges defaults, writes in-memory values over the file, then reloads so memory
            // matches what was written. A save requested during the pass skips the reload and runs
            // another pass, so its newer value is not overwritten.
            if (needToSave) {
                needToSave = false;
                try {
                    writeToFile();
                    saveChanges();
                    if (!needToSave) load(getFileJson());
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
            // The one-second sleep means a request waits up to about a second. An interrupt ends
            // the loop and the thread.
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                break;
            }
        }
    }

    /**
     * Only schedules the work. The merge and load happen on the background thread.
     */
    public void initJson() {
        needToInitJson = true;
    }

    public void save() {
        needToSave = true;
    }

    /**
     * Reads the file again, then for each registered key removes the stored entry and writes the
     * in-memory value. Keys that are not registered stay as they are. It needs every section to be
     * in the file already, which writeToFile sees to just before. Any read failure returns without
     * writing.
     */
    private void saveChanges() {
        String json;
        try {
            json = Files.readString(path);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        var file = JsonParser.parseString(json).getAsJsonObject();
        for (Config.ConfigSection section : sections) {
            String sectionName = section.getClass().getSimpleName();
            JsonObject sectionJson = file.get(sectionName).getAsJsonObject();
            Map<String, Config.ConfigValue<?>> values = section.getValues();
            for (String key : values.keySet()) {
                sectionJson.remove(key);
                addProperty(sectionJson, key, values);
            }
        }
        var gson = new GsonBuilder().setPrettyPrinting().create();
        String saved = gson.toJson(file);
        try {
            Files.writeString(path, saved);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The "defaults" here are a snapshot of the current in-memory values. A blank file starts from
     * an empty object, a missing section is copied whole from the snapshot, and an existing
     * section only gets its missing keys added. For example, {"Settings":{}} with fastFlyBreak
     * true in memory becomes {"Settings":{"fastFlyBreak":true}}, while a key that already has a
     * value keeps it. If the file can't be read, nothing is written.
     */
    private void writeToFile() {
        var gson = new GsonBuilder().setPrettyPrinting().create();
        var defaultJson = getDefault();
        String fileContent;
        try {
            fileContent = Files.readString(path);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        JsonObject file = fileContent.isBlank() ? new JsonObject() : JsonParser.parseString(fileContent).getAsJsonObject();
        for (Config.ConfigSection section : sections) {
            String sectionName = section.getClass().getSimpleName();
            Map<String, Config.ConfigValue<?>> values = section.getValues();
            if (file.get(sectionName) == null) {
                JsonObject sectionJson = defaultJson.getAsJsonObject(sectionName);
                file.add(sectionName, sectionJson);
            } else {
                JsonObject sectionJson = file.get(sectionName).getAsJsonObject();
                for (String key : values.keySet())
                    addProperties(sectionJson, defaultJson, sectionName, key, values);
            }
        }
        String raw = gson.toJson(file);
        try {
            Files.writeString(path, raw);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private JsonObject buildJsonSection(final Map<String, Config.ConfigValue<?>> values) {
        JsonObject sectionJson = new JsonObject();
        for (String key : values.keySet()) addProperty(sectionJson, key, values);
        return sectionJson;
    }

    /**
     * An existing scalar is left alone. An existing array gets every snapshot element it lacks
     * appended, by JSON equality. For example, a file holding ["a"] with ["a","b"] in memory ends
     * up ["a","b"].
     */
    private void addProperties(final JsonObject sectionJson, final JsonObject defaultJson, final String sectionName,
                               final String key, final Map<String, Config.ConfigValue<?>> values) {
        if (sectionJson.get(key) == null)
            addProperty(sectionJson, key, values);
        else if (values.get(key).get() instanceof String[]) {
            JsonArray sectionValues = sectionJson.getAsJsonArray(key);
            JsonObject defaultSection = defaultJson.getAsJsonObject(sectionName);
            var defaultArray = defaultSection.getAsJsonArray(key);
            for (var element : defaultArray)
                if (!sectionValues.contains(element))
                    sectionValues.add(element);
        }
    }

    /**
     * Booleans are written as JSON booleans and String[] as arrays. Any other type is written
     * through toString as a string, which is the type load reads back for it.
     */
    private void addProperty(final JsonObject object, final String key, final Map<String, Config.ConfigValue<?>> values) {
        var value = values.get(key);
        if (value.get() instanceof Boolean)
            object.addProperty(key, (Boolean) value.get());
        else if (value.get() instanceof String[])
            object.add(key, createJsonArray((Config.ConfigValue<String[]>) value));
        else
            object.addProperty(key, value.get().toString());
    }

    private JsonArray createJsonArray(final Config.ConfigValue<String[]> arr) {
        var array = new JsonArray();
        for (var element : arr.get()) array.add(element);
        return array;
    }

    /**
     * One object per registered section, keyed by its simple class name and built from current
     * values. Each section name is logged.
     */
    private JsonObject getDefault() {
        JsonObject defaultJson = new JsonObject();
        for (Config.ConfigSection section : sections) {
            var values = section.getValues();
            JsonObject sectionJson = buildJsonSection(values);
            String sectionName = section.getClass().getSimpleName();
            FlyBreak.LOGGER.info("Current section name: " + sectionName);
            defaultJson.add(sectionName, sectionJson);
        }
        return defaultJson;
    }

    /**
     * Duplicates are skipped by equals. The list keeps registration order, which is the order the
     * file passes use.
     */
    public void register(final Config.ConfigSection section) {
        if (!sections.contains(section))
            sections.add(section);
    }

    /**
     * Same as init: it creates the file if missing and schedules another merge and load.
     */
    public void refresh(final Path path) {
        init(path);
    }

    /**
     * True only once a non-null path has been set, since both shared instances have a type.
     */
    public boolean exists() {
        return this.type != null && this.path != null;
    }

    public boolean loaded() {
        return loaded;
    }

    public Path getPath() {
        return path;
    }

    /**
     * Returns null on a read failure. load then throws a NullPointerException, which run catches
     * and prints.
     */
    private String getFileJson() {
        try {
            return Files.readString(path);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public enum Type {
        CLIENT,
        SERVER
    }
}
