// Stand-in for the game's KeyBinding: a named key in a category, counting its presses until the
// game's tick asks for them.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {
    private static final List<class_304> KEYS = new ArrayList<>();

    private final String translationKey;
    private final int code;
    private final class_11900 category;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, class_11900 category) {
        // The game's constructor enters the binding in its key tables itself; here only register
        // makes the game answer it.
        this.translationKey = translationKey;
        this.code = code;
        this.category = category;
    }

    /** wasPressed: takes one counted press. */
    public boolean method_1436() {
        if (timesPressed == 0) {
            return false;
        }
        timesPressed--;
        return true;
    }

    /** Stand-in only: adds a binding to the keys the game answers. */
    public static void register(class_304 key) {
        KEYS.add(key);
    }

    /** Stand-in only: the keys the game answers, in the order they came. */
    public static List<class_304> keys() {
        return KEYS;
    }

    /** Stand-in only: a press of a key (its GLFW code), counted for every binding on that key. */
    public static void onKeyPressed(int code) {
        KEYS.stream().filter(key -> key.code == code).forEach(key -> key.timesPressed++);
    }

    @Override
    public String toString() {
        return translationKey + " on key " + (char) code + " in " + category.id();
    }

    /** Category: the group a key is listed under in the controls screen. */
    public record class_11900(class_2960 id) {
        /** create */
        public static class_11900 method_74698(class_2960 id) {
            return new class_11900(id);
        }
    }
}
