// Stand-in for the game's BlockEntityUpdateS2CPacket. Where the game's carries the block entity's
// data, this one carries what a vault shows.
package net.minecraft;

public class class_2622 implements class_2596 {
    private final class_2338 pos;
    final class_1799 displayItem;

    public class_2622(class_2338 pos, class_1799 displayItem) {
        this.pos = pos;
        this.displayItem = displayItem;
    }

    /** getPos */
    public class_2338 method_11293() {
        return pos;
    }
}
