// Stand-in for the game's VaultBlock and its two state properties.
package net.minecraft;

public class class_9197 extends class_2248 {
    public static final class_2769<class_9206> field_48857 = new class_2769<>("vault_state");
    public static final class_2746 field_50171 = new class_2746("ominous");
}
