// Stand-in for the game's VaultState: INACTIVE, ACTIVE, UNLOCKING, EJECTING.
package net.minecraft;

public enum class_9206 {
    field_48899, field_48900, field_48901, field_48902
}
