// Stand-in for the game's RenderTickCounter: how far the frame is between two ticks.
package net.minecraft;

public interface class_9779 {
}
