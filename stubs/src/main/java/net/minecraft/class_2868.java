// Stand-in for the game's UpdateSelectedSlotC2SPacket: tells the server the selected hotbar slot.
package net.minecraft;

public class class_2868 implements class_2596 {
    private final int slot;

    public class_2868(int slot) {
        this.slot = slot;
    }

    @Override
    public String toString() {
        return "UpdateSelectedSlot " + slot;
    }
}
