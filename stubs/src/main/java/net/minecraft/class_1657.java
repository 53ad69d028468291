// Stand-in for the game's PlayerEntity, with the Entity and LivingEntity members the mod calls on
// the player: position and look, reach 4.5, inventory, hands, messages and sounds.
package net.minecraft;

public abstract class class_1657 extends class_1297 {
    /**
     * Standing eye height only; the game's eye height changes with pose, such as sneaking.
     */
    private static final double EYE_HEIGHT = 1.62;

    public final class_1723 field_7498 = new class_1723();
    private final class_1661 inventory = new class_1661();
    private class_243 pos = new class_243(0, 0, 0);
    private class_243 look = new class_243(0, 0, 1);

    /** getBlockInteractionRange */
    public double method_55754() {
        // Fixed here; the game's reads the player's block interaction range attribute, which is
        // 4.5 only by default.
        return 4.5;
    }

    /** getInventory */
    public class_1661 method_31548() {
        return inventory;
    }

    /** sendMessage: overlay puts it on the action bar. */
    public void method_7353(class_2561 message, boolean overlay) {
        class_310.method_1551().report((overlay ? "[action bar] " : "[chat] ") + message.getString());
    }

    /** getMainHandStack: the selected hotbar slot. */
    public class_1799 method_6047() {
        return inventory.method_5438(inventory.method_67532());
    }

    /** getOffHandStack: slot 40. */
    public class_1799 method_6079() {
        return inventory.method_5438(40);
    }

    /** swingHand */
    public void method_6104(class_1268 hand) {
        class_310.method_1551().report("[swing] " + hand);
    }

    /** getEyePos */
    public class_243 method_33571() {
        return pos.method_1019(new class_243(0, EYE_HEIGHT, 0));
    }

    /** getRotationVec: the unit look vector. */
    public class_243 method_5828(float tickDelta) {
        // tickDelta is ignored here; the game's interpolates the look between ticks.
        return look;
    }

    /** playSound */
    public void method_5783(class_3414 sound, float volume, float pitch) {
        class_310.method_1551().report("[sound] " + sound + " volume " + volume + " pitch " + pitch);
    }

    /** getBlockPos: the block at the player's feet. */
    public class_2338 method_24515() {
        return class_2338.ofFloored(pos);
    }

    /** Stand-in only: puts the player's feet at a point. */
    public void setPos(class_243 feet) {
        this.pos = feet;
    }

    /** Stand-in only: turns the player's eyes toward a point. */
    public void lookAt(class_243 point) {
        this.look = point.method_1020(method_33571()).method_1029();
    }
}
