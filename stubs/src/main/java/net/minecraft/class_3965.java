// Stand-in for the game's BlockHitResult: a point on a face of a block.
package net.minecraft;

public class class_3965 extends class_239 {
    final class_243 pos;
    final class_2350 side;
    private final class_2338 blockPos;

    public class_3965(class_243 pos, class_2350 side, class_2338 blockPos, boolean insideBlock) {
        this.pos = pos;
        this.side = side;
        this.blockPos = blockPos;
    }

    @Override
    public class_240 method_17783() {
        // Always BLOCK here; the game's missed result gives MISS.
        return class_240.field_1332;
    }

    /** getBlockPos */
    public class_2338 method_17777() {
        return blockPos;
    }
}
