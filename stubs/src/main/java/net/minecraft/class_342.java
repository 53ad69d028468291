// Stand-in for the game's TextFieldWidget: a one-line text field that tells its listener of every
// change. A click focuses it (see class_437); typed text is added at the end.
package net.minecraft;

import java.util.function.Consumer;

public class class_342 extends class_339 {
    private String text = "";
    private class_2561 placeholder;
    private Consumer<String> changedListener;

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
    }

    /** setPlaceholder */
    public void method_47404(class_2561 placeholder) {
        this.placeholder = placeholder;
    }

    /** setChangedListener */
    public void method_1863(Consumer<String> changedListener) {
        this.changedListener = changedListener;
    }

    /** getText */
    public String method_1882() {
        return text;
    }

    /** Stand-in only: what the player types while the field is focused. */
    public void type(String typed) {
        // Text goes at the end, with no limit, here; the game inserts at the cursor and keeps to a
        // maximum length, 32 by default.
        text += typed;
        if (changedListener != null) {
            changedListener.accept(text);
        }
    }

    @Override
    protected void onClick() {
    }

    /** Draws the text, or the placeholder while the field is empty. */
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float deltaTicks) {
        class_2561 shown = text.isEmpty() && placeholder != null ? placeholder : class_2561.method_43470(text);
        context.method_27535(class_310.method_1551().field_1772, shown, x + 4, y + (height - 8) / 2, 0xFFE0E0E0);
    }
}
