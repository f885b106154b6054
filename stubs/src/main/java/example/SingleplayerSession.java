package example;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileTime;

import net.minecraft.class_1657;
import net.minecraft.class_1893;
import net.minecraft.class_310;
import net.minecraft.class_4185;
import net.minecraft.class_429;
import net.minecraft.class_437;
import net.minecraft.class_5676;
import net.minecraft.server.MinecraftServer;

/**
 * The example: plays the game's part of one singleplayer session, with the mod on the class path, on the
 * world folder given as its argument. Runs under the stand-in loader (see the README).
 */
public class SingleplayerSession {

    public static void main(String[] args) throws Exception {
        Path world = Path.of(args[0]);
        Path configFile = world.resolve("serverconfig/flybreak.json");
        class_310 client = class_310.method_1551();
        MinecraftServer server = new MinecraftServer(world);
        FileTime written = lastWrite(configFile);
        server.start();
        System.out.println("Server started; " + configFile + ":\n" + waitForWrite(configFile, written));

        client.join(server, 4);
        client.method_1507(new class_429(null));
        print(client.currentScreen);
        find(client.currentScreen, "FlyBreak...").press();
        print(client.currentScreen);
        class_4185 toggle = client.currentScreen.children.stream().filter(b -> b instanceof class_5676).findFirst().orElseThrow();
        written = lastWrite(configFile);
        toggle.press();
        System.out.println("Pressed the toggle: " + toggle.getMessage());
        System.out.println("Saved " + configFile + ":\n" + waitForWrite(configFile, written));
        find(client.currentScreen, "Done").press();
        System.out.println("Pressed Done; the open screen: " + client.currentScreen.title);

        class_1657 player = client.field_1724;
        System.out.print("Block-breaking speed (base 1.0): on the ground " + speed(player));
        player.method_31549().field_7479 = true;
        System.out.print(", flying " + speed(player));
        player.method_31549().field_7479 = false;
        player.underWater = true;
        System.out.print(", under water " + speed(player));
        player.enchantments.put(class_1893.field_9105, 1);
        System.out.println(", under water with Aqua Affinity " + speed(player));
    }

    private static float speed(class_1657 player) {
        return player.method_7351(null);
    }

    private static class_4185 find(class_437 screen, String label) {
        return screen.children.stream().filter(b -> b.getMessage().toString().equals(label)).findFirst().orElseThrow();
    }

    private static void print(class_437 screen) {
        System.out.println("Screen \"" + screen.title + "\":");
        for (class_4185 b : screen.children)
            System.out.println("  [" + b.getMessage() + "] at (" + b.x + ", " + b.y + "), " + b.width + "x" + b.height);
    }

    private static FileTime lastWrite(Path file) throws Exception {
        return Files.exists(file) ? Files.getLastModifiedTime(file) : null;
    }

    /**
     * Polls, for up to ten seconds, until the file is written with some text after {@code since}; the config
     * thread loads or saves in the same pass, so the text is read a moment later.
     */
    private static String waitForWrite(Path file, FileTime since) throws Exception {
        for (int i = 0; i < 100; i++) {
            Thread.sleep(100);
            FileTime time = lastWrite(file);
            if (time != null && !time.equals(since) && !Files.readString(file).isBlank()) {
                Thread.sleep(100);
                return Files.readString(file);
            }
        }
        throw new IllegalStateException(file + " was not written");
    }
}
