// Stand-in for the game's Item: one kind of item, with its English name.
package net.minecraft;

public class class_1792 implements class_1935 {
    /**
     * The game's Item holds no English name; its name comes from a translation key.
     */
    final String name;

    public class_1792(String name) {
        this.name = name;
    }

    @Override
    public class_1792 method_8389() {
        return this;
    }
}
