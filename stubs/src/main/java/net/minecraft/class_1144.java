// Stand-in for the game's SoundManager: a played sound is reported, not heard.
package net.minecraft;

public class class_1144 {
    /** play */
    public class_1140.class_11518 method_4873(class_1113 sound) {
        class_310.method_1551().report("[sound] " + sound);
        // Always STARTED here, whatever the sound, since nothing is played.
        return class_1140.class_11518.STARTED;
    }
}
