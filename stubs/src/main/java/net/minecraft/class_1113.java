// Stand-in for the game's SoundInstance: a sound to be played.
package net.minecraft;

/**
 * Empty here, unlike the game's SoundInstance, which declares many methods.
 */
public interface class_1113 {
}
