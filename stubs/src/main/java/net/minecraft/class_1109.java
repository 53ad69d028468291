// Stand-in for the game's PositionedSoundInstance: a sound with its volume and pitch.
package net.minecraft;

public class class_1109 implements class_1113 {
    private final class_3414 sound;
    private final float volume;
    private final float pitch;

    private class_1109(class_3414 sound, float volume, float pitch) {
        this.sound = sound;
        this.volume = volume;
        this.pitch = pitch;
    }

    /** master: a user-interface sound, at volume 0.25. */
    public static class_1109 method_47978(class_6880<class_3414> sound, float pitch) {
        // Unlike the game's master instance, this drops the MASTER category and the relative
        // placement with no attenuation.
        return new class_1109(sound.comp_349(), 0.25f, pitch);
    }

    @Override
    public String toString() {
        return sound + " volume " + volume + " pitch " + pitch;
    }
}
