// Stand-in for the game's InputUtil: here only the kind of input a key binding listens to.
package net.minecraft;

public final class class_3675 {
    private class_3675() {
    }

    /** Type: KEYSYM, a keyboard key by its GLFW code. */
    public enum class_307 {
        field_1668
    }
}
