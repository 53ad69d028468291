// Stand-in for the game's Text: a chat or screen text.
package net.minecraft;

public interface class_2561 extends class_5348 {
    /** literal */
    static class_5250 method_43470(String string) {
        return new class_5250(string);
    }
}
