// Stand-in for the game's Direction: the six faces of a block.
package net.minecraft;

public enum class_2350 {
    field_11033("down", 0, -1, 0),
    field_11036("up", 0, 1, 0),
    field_11043("north", 0, 0, -1),
    field_11035("south", 0, 0, 1),
    field_11039("west", -1, 0, 0),
    field_11034("east", 1, 0, 0);

    private final String name;
    private final class_2382 vector;

    class_2350(String name, int x, int y, int z) {
        this.name = name;
        this.vector = new class_2382(x, y, z);
    }

    /** getFacing: the direction closest to the given vector. */
    public static class_2350 method_10142(double x, double y, double z) {
        class_2350 best = field_11043;
        // Starting from negative infinity, a zero vector gives DOWN here, the first constant; the
        // game's starts from Float.MIN_VALUE and gives NORTH.
        double bestDot = Double.NEGATIVE_INFINITY;
        for (class_2350 d : values()) {
            double dot = d.vector.x * x + d.vector.y * y + d.vector.z * z;
            if (dot > bestDot) {
                bestDot = dot;
                best = d;
            }
        }
        return best;
    }

    /** getVector: the unit vector. */
    public class_2382 method_62675() {
        return vector;
    }

    @Override
    public String toString() {
        return name;
    }
}
