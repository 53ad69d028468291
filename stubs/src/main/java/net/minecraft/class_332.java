// Stand-in for the game's DrawContext: records what one frame draws (texts, items and tooltips,
// each with its place) instead of drawing it. Plain fills are not recorded.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    /** Stand-in only: what this frame drew, in order. */
    public final List<String> drawn = new ArrayList<>();

    /** fill */
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
    }

    /** drawTextWithShadow: gives the x where the text ends. */
    public int method_27535(class_327 textRenderer, class_2561 text, int x, int y, int color) {
        // The colour goes unused here; the game draws the text in it.
        drawn.add("text \"" + text.getString() + "\" at " + x + "," + y);
        return x + textRenderer.method_27525(text);
    }

    /** drawItem */
    public void method_51427(class_1799 stack, int x, int y) {
        drawn.add("item " + stack + " at " + x + "," + y);
    }

    /** drawTooltip */
    public void method_51434(class_327 textRenderer, List<class_2561> lines, int x, int y) {
        List<String> strings = lines.stream().map(class_2561::getString).toList();
        drawn.add("tooltip " + strings + " at " + x + "," + y);
    }
}
