package net.fabricmc.loader;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

/**
 * Stand-in for Fabric Loader's launcher. Used as the JVM's system class loader
 * ({@code -Djava.system.class.loader=net.fabricmc.loader.GameClassLoader}), it defines the game's, the mods'
 * and the tests' classes itself, each passed through the real Mixin transformer. It reads every
 * fabric.mod.json on the class path for its mixin configs (client side) and entrypoints, and calls the
 * entrypoints when the game starts.
 */
public class GameClassLoader extends ClassLoader {

    /** Prefixes of the classes that the class path's own loader defines: the JDK's, Mixin's, ASM's, Gson's and this loader's. */
    private static final List<String> SHARED = List.of("java.", "javax.", "jdk.", "sun.", "com.sun.",
            "org.spongepowered.", "org.objectweb.asm.", "com.google.", "net.fabricmc.loader.");
    private static final List<JsonObject> MODS = new ArrayList<>();
    private static IMixinTransformer transformer;

    public GameClassLoader(ClassLoader parent) {
        super(parent);
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (SHARED.stream().anyMatch(name::startsWith))
            return super.loadClass(name, resolve);
        synchronized (getClassLoadingLock(name)) {
            Class<?> c = findLoadedClass(name);
            if (c == null) {
                byte[] bytes;
                try (InputStream in = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
                    if (in == null) throw new ClassNotFoundException(name);
                    bytes = transformer().transformClassBytes(name, name, in.readAllBytes());
                } catch (IOException e) {
                    throw new ClassNotFoundException(name, e);
                }
                c = defineClass(name, bytes, 0, bytes.length);
            }
            if (resolve) resolveClass(c);
            return c;
        }
    }

    /** Boots Mixin on the first class that it transforms, with the mixin configs of every mod. */
    private static synchronized IMixinTransformer transformer() throws IOException {
        if (transformer == null) {
            MixinBootstrap.init();
            MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
            for (URL url : Collections.list(ClassLoader.getSystemResources("fabric.mod.json"))) {
                try (var reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    JsonObject mod = JsonParser.parseReader(reader).getAsJsonObject();
                    MODS.add(mod);
                    if (mod.has("mixins"))
                        for (JsonElement config : mod.getAsJsonArray("mixins")) Mixins.addConfiguration(config.getAsString());
                }
            }
            transformer = ((GameMixinService) MixinService.getService()).createTransformer();
        }
        return transformer;
    }

    public static List<String> modIds() {
        return MODS.stream().map(mod -> mod.get("id").getAsString()).toList();
    }

    /** Starts the game: every mod's main entrypoints, then its client entrypoints. */
    public static void startGame() {
        run("main", "onInitialize");
        run("client", "onInitializeClient");
    }

    private static void run(String kind, String method) {
        for (JsonObject mod : MODS) {
            JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
            if (entrypoints == null || !entrypoints.has(kind)) continue;
            for (JsonElement name : entrypoints.getAsJsonArray(kind)) {
                try {
                    Class<?> c = Class.forName(name.getAsString(), true, getSystemClassLoader());
                    c.getMethod(method).invoke(c.getConstructor().newInstance());
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("entrypoint " + name + " failed", e);
                }
            }
        }
    }
}
