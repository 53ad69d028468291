// Stand-in for the game's BooleanProperty.
package net.minecraft;

public final class class_2746 extends class_2769<Boolean> {
    public class_2746(String name) {
        super(name);
    }
}
