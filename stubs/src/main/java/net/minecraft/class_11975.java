// Stand-in for the game's VaultBlockEntityRenderState.
package net.minecraft;

public class class_11975 {
}
