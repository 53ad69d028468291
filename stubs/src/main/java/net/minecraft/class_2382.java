// Stand-in for the game's Vec3i: three whole-number coordinates.
package net.minecraft;

public class class_2382 {
    final int x;
    final int y;
    final int z;

    public class_2382(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2382 other && x == other.x && y == other.y && z == other.z;
    }

    @Override
    public int hashCode() {
        return (y + z * 31) * 31 + x;
    }

    @Override
    public String toString() {
        // Gives "(x, y, z)", unlike the game's Vec3i, whose text form names each coordinate.
        return "(" + x + ", " + y + ", " + z + ")";
    }
}
