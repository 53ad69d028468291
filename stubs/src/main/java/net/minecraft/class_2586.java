// Stand-in for the game's BlockEntity: the data a block keeps beside its state.
package net.minecraft;

public class class_2586 {
    private final class_2338 pos;
    class_2680 cachedState;

    public class_2586(class_2338 pos, class_2680 state) {
        this.pos = pos;
        this.cachedState = state;
    }

    /** getPos */
    public class_2338 method_11016() {
        return pos;
    }

    /** getCachedState: the world keeps it up to date. */
    public class_2680 method_11010() {
        return cachedState;
    }
}
