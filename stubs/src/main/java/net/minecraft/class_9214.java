// Stand-in for the game's VaultBlockEntityRenderer. Nothing is rendered here; the method is where
// the mod's render hook goes in the game.
package net.minecraft;

public class class_9214 {
    /** updateRenderState */
    public void method_74398(class_9199 vault, class_11975 state, float tickDelta, class_243 cameraPos,
            class_11683.class_11792 crumblingOverlay) {
    }
}
