// Stand-in for the game's ClientPlayerInteractionManager: the player's use of blocks and clicks in
// screens. Neither the server nor its answer is played here.
package net.minecraft;

public class class_636 {
    /** interactBlock */
    public class_1269 method_2896(class_746 player, class_1268 hand, class_3965 hit) {
        class_310.method_1551().report("[interact] " + hand + " on block " + hit.method_17777() + " face " + hit.side);
        // Always SUCCESS here; the game gives what the use of the block returns.
        return class_1269.field_5812;
    }

    /**
     * clickSlot. A SWAP swaps the clicked slot with the hotbar slot named by button; on the player's
     * own screen, slots 9-35 are the main inventory and 36-44 the hotbar.
     */
    public void method_2906(int syncId, int slotId, int button, class_1713 actionType, class_1657 player) {
        class_310.method_1551().report("[slot click] SWAP slot " + slotId + " with hotbar slot " + button);
        int slot = slotId >= 36 && slotId <= 44 ? slotId - 36 : slotId;
        if (actionType == class_1713.field_7791 && slot >= 0 && slot <= 35) {
            class_1661 inventory = player.method_31548();
            class_1799 moved = inventory.method_5438(slot);
            inventory.setStack(slot, inventory.method_5438(button));
            inventory.setStack(button, moved);
        }
    }
}
