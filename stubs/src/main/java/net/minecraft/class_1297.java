// Stand-in for the game's Entity. The player's members stand in class_1657.
package net.minecraft;

public abstract class class_1297 {
}
