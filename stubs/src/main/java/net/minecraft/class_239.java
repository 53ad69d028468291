// Stand-in for the game's HitResult: what the crosshair or a ray-trace met.
package net.minecraft;

public abstract class class_239 {
    /** getType */
    public abstract class_240 method_17783();

    /** Stand-in for HitResult.Type: here only BLOCK, as a ray that meets nothing gives no result. */
    public enum class_240 {
        field_1332
    }
}
