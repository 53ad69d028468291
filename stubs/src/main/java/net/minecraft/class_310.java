// Stand-in for the game's MinecraftClient: the one client, holding the player, the world, the
// open screen and the crosshair target. What the game would show or send is reported here: printed
// as it happens and kept in order.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();
    /** The window's size in GUI pixels (1280 x 720 at GUI scale 3). */
    private static final int WIDTH = 427;
    private static final int HEIGHT = 240;

    public class_746 field_1724;
    public class_638 field_1687;
    public class_636 field_1761;
    public class_437 field_1755;
    public class_239 field_1765;
    public final class_327 field_1772 = new class_327();
    public final class_315 field_1690 = new class_315();
    /** Stand-in only: every reported line, in order. */
    public final List<String> reports = new ArrayList<>();
    private final class_1144 soundManager = new class_1144();

    /** getInstance */
    public static class_310 method_1551() {
        return INSTANCE;
    }

    /** setScreen: a new screen is sized and builds its widgets; null closes the open one. */
    public void method_1507(class_437 screen) {
        // The game's setScreen also calls removed on the old screen and, with no world, turns null
        // into the title screen; here the old screen is simply replaced.
        field_1755 = screen;
        if (screen != null) {
            screen.init(this, WIDTH, HEIGHT);
        }
        report("[screen] " + (screen == null ? "closed" : screen.getTitle().getString()));
    }

    /** getSoundManager */
    public class_1144 method_1483() {
        return soundManager;
    }

    /** Stand-in only: prints and keeps one line of what the game shows or sends. */
    public void report(String line) {
        reports.add(line);
        System.out.println(line);
    }
}
