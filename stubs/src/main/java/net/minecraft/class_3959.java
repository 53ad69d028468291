// Stand-in for the game's RaycastContext: a ray from one point to another, and what it stops at.
package net.minecraft;

public class class_3959 {
    final class_243 start;
    final class_243 end;

    /**
     * Shape type, fluid handling and entity go unused here, unlike in the game.
     */
    public class_3959(class_243 start, class_243 end, class_3960 shapeType, class_242 fluidHandling, class_1297 entity) {
        this.start = start;
        this.end = end;
    }

    /** ShapeType: here every block is a full cube. */
    public enum class_3960 {
        field_17559
    }

    /** FluidHandling: there are no fluids here. */
    public enum class_242 {
        field_1348
    }
}
