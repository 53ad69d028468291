// Stand-in for the game's Formatting: text colours (YELLOW, GREEN, RED, DARK_GRAY, GOLD, WHITE,
// AQUA, LIGHT_PURPLE, GRAY) and BOLD.
package net.minecraft;

public enum class_124 {
    field_1054, field_1060, field_1061, field_1063, field_1065, field_1067, field_1068, field_1075, field_1076, field_1080
}
