// Stand-in for the game's VaultSharedData: what the client knows of a vault, here the item it shows.
package net.minecraft;

public class class_9205 {
    private class_1799 displayItem = class_1799.field_8037;

    /** getDisplayItem */
    public class_1799 method_56787() {
        return displayItem;
    }

    /** Stand-in only: what a block-entity update from the server sets. */
    public void setDisplayItem(class_1799 stack) {
        this.displayItem = stack;
    }
}
