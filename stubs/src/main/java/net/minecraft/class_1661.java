// Stand-in for the game's PlayerInventory: 41 slots, 0-8 the hotbar, 9-35 the main inventory,
// 36-39 armour and 40 the off hand.
package net.minecraft;

import java.util.Arrays;

public class class_1661 {
    private final class_1799[] stacks = new class_1799[41];
    private int selectedSlot;

    public class_1661() {
        Arrays.fill(stacks, class_1799.field_8037);
    }

    /** size */
    public int method_5439() {
        return stacks.length;
    }

    /** getStack */
    public class_1799 method_5438(int slot) {
        return stacks[slot];
    }

    /** setSelectedSlot */
    public void method_61496(int slot) {
        selectedSlot = slot;
    }

    /** getSelectedSlot */
    public int method_67532() {
        return selectedSlot;
    }

    /** Stand-in only: puts a stack into a slot. */
    public void setStack(int slot, class_1799 stack) {
        stacks[slot] = stack;
    }
}
