// Stand-in for the game's SlotActionType: here only SWAP, which swaps a slot with a hotbar slot.
package net.minecraft;

public enum class_1713 {
    field_7791
}
