// Stand-in for the game's ClickableWidget: a widget with a place, a size and a message, which a
// click inside it reaches.
package net.minecraft;

public abstract class class_339 implements class_364, class_4068 {
    protected final int x;
    protected final int y;
    protected final int width;
    protected final int height;
    protected class_2561 message;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    /** setMessage */
    public void method_25355(class_2561 message) {
        this.message = message;
    }

    @Override
    public boolean method_25402(class_11909 click, boolean doubled) {
        // Any click inside counts here, where the game also needs the widget to be active and
        // visible.
        boolean inside = click.comp_4798() >= x && click.comp_4798() < x + width
                && click.comp_4799() >= y && click.comp_4799() < y + height;
        if (inside) {
            onClick();
        }
        return inside;
    }

    protected abstract void onClick();
}
