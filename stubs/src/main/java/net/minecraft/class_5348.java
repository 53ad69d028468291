// Stand-in for the game's StringVisitable: text that can be read as a plain string.
package net.minecraft;

public interface class_5348 {
    String getString();
}
