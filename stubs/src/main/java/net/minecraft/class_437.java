// Stand-in for the game's Screen: a titled screen of widgets. It draws its widgets, hands a click
// to the widget under it (which then has the focus) and closes back to the game.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Scrolling reaches no widget here and gives false unless a subclass overrides it; the game hands
 * it to the widget under the mouse.
 */
public abstract class class_437 implements class_364, class_4068 {
    private final class_2561 title;
    private final List<class_364> children = new ArrayList<>();
    private class_364 focused;
    public class_310 field_22787;
    public int field_22789;
    public int field_22790;
    protected class_327 field_22793;

    protected class_437(class_2561 title) {
        this.title = title;
    }

    /** Stand-in only: what setScreen does: sizes the screen and builds its widgets anew. */
    public final void init(class_310 client, int width, int height) {
        field_22787 = client;
        field_22793 = client.field_1772;
        field_22789 = width;
        field_22790 = height;
        children.clear();
        focused = null;
        method_25426();
    }

    /** init */
    protected void method_25426() {
    }

    /** close: back to the game. */
    public void method_25419() {
        field_22787.method_1507(null);
    }

    /** addDrawableChild */
    protected <T extends class_364 & class_4068> T method_37063(T child) {
        children.add(child);
        return child;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float deltaTicks) {
        for (class_364 child : children) {
            ((class_4068) child).method_25394(context, mouseX, mouseY, deltaTicks);
        }
    }

    @Override
    public boolean method_25402(class_11909 click, boolean doubled) {
        for (class_364 child : children) {
            if (child.method_25402(click, doubled)) {
                focused = child;
                return true;
            }
        }
        return false;
    }

    /** Stand-in only: the widget the last click reached. */
    public class_364 getFocused() {
        return focused;
    }

    /** Stand-in only: getTitle. */
    public class_2561 getTitle() {
        return title;
    }
}
