/*
 * Gives every game test one shared client, started on first use, and a fresh scene before each
 * test. Before each test the config file is deleted so onInitialize writes the defaults, the scene
 * is reset, any vault lock is released, the target is cleared and the report log is emptied. Tests
 * drive the game through press, click and display, advance it with tick or frame, and read the
 * drawn lines or count report lines. A key press only takes effect on the next tick.
 */
package com.dradeza;

import com.dradeza.client.VaultTracker;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_11909;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;

/**
 * Starts the game once through the stand-in host, which calls the mod's entrypoints, and gives each
 * test the host's scene anew with default settings. The config dir is target/test-run/config.
 */
public abstract class GameTestBase {
    protected static final Path CONFIG = FabricLoader.getInstance().getConfigDir().resolve("dradeza.json");
    protected static class_310 client;

    @BeforeAll
    static void startGame() throws Exception {
        // client is a static field of the base class, so every subclass's BeforeAll sees the first
        // started game and does not start another.
        if (client == null) {
            client = Main.start();
        }
    }

    @BeforeEach
    void freshScene() throws IOException {
        // Deleting the file first makes onInitialize start from the defaults and write them anew,
        // which DradeZaConfigTest relies on.
        Files.deleteIfExists(CONFIG);
        new DradeZaMod().onInitialize();
        Main.setScene(client);
        VaultTracker tracker = VaultTracker.getInstance();
        // The tracker from getInstance keeps its lock across tests, so a lock left by an earlier
        // test is toggled off before resetTarget clears the target.
        if (tracker.isLocked()) {
            tracker.toggleLockCurrentTarget();
        }
        tracker.resetTarget();
        client.reports.clear();
    }

    /** One tick and one frame, as the game runs them; gives what the frame drew. */
    protected static String tick() {
        Main.tick(client);
        return frame(0, 0);
    }

    /** One frame with the mouse at a point; gives what it drew. */
    protected static String frame(int mouseX, int mouseY) {
        // The drawn lines are joined with newlines, so a frame that draws nothing gives the empty
        // string.
        return String.join("\n", Main.frame(client, mouseX, mouseY).drawn);
    }

    protected static void press(char key) {
        class_304.onKeyPressed(key);
    }

    protected static void click(double x, double y) {
        client.field_1755.method_25402(new class_11909(x, y), false);
    }

    protected static void display(class_1792 item) {
        Main.display(client, new class_1799(item));
    }

    /** How many reported lines start with this. */
    protected static long reports(String start) {
        return client.reports.stream().filter(line -> line.startsWith(start)).count();
    }
}
