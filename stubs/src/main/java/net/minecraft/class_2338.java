// Stand-in for the game's BlockPos: the position of one block.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_2338 extends class_2382 {
    public class_2338(int x, int y, int z) {
        super(x, y, z);
    }

    /** ofFloored: the block that holds a point. */
    public static class_2338 ofFloored(class_243 point) {
        return new class_2338((int) Math.floor(point.field_1352), (int) Math.floor(point.field_1351),
                (int) Math.floor(point.field_1350));
    }

    /** iterate: every position in the box between two corners. */
    public static Iterable<class_2338> method_10097(class_2338 from, class_2338 to) {
        // Each position is a new object here, unlike the game's iterate, which reuses one mutable
        // position; so toImmutable matters there but not here.
        List<class_2338> all = new ArrayList<>();
        for (int x = Math.min(from.x, to.x); x <= Math.max(from.x, to.x); x++) {
            for (int y = Math.min(from.y, to.y); y <= Math.max(from.y, to.y); y++) {
                for (int z = Math.min(from.z, to.z); z <= Math.max(from.z, to.z); z++) {
                    all.add(new class_2338(x, y, z));
                }
            }
        }
        return all;
    }

    /** add */
    public class_2338 method_10069(int dx, int dy, int dz) {
        return new class_2338(x + dx, y + dy, z + dz);
    }

    /** toImmutable: positions here are never changed in place. */
    public class_2338 method_10062() {
        return this;
    }
}
