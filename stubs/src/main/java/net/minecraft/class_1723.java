// Stand-in for the game's PlayerScreenHandler, the player's own inventory screen (sync id 0).
package net.minecraft;

public class class_1723 {
    public int field_7763;
}
