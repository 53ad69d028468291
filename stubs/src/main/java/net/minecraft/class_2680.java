// Stand-in for the game's BlockState: a block with the values of its properties.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_2680 {
    private final class_2248 block;
    private final Map<class_2769<?>, Comparable<?>> values;

    public class_2680(class_2248 block) {
        this(block, new HashMap<>());
    }

    private class_2680(class_2248 block, Map<class_2769<?>, Comparable<?>> values) {
        this.block = block;
        this.values = values;
    }

    /** getBlock */
    public class_2248 method_26204() {
        return block;
    }

    /** get: throws for a property this state doesn't have. */
    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T method_11654(class_2769<T> property) {
        Comparable<?> value = values.get(property);
        if (value == null) {
            throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist");
        }
        return (T) value;
    }

    /** with: a copy with one property changed. */
    public <T extends Comparable<T>> class_2680 method_11657(class_2769<T> property, T value) {
        // Unlike the game's with, which throws for a property the state lacks, this adds it, and
        // each call makes a new object, whereas the game's returns one shared state for those
        // values, so identity comparison differs.
        Map<class_2769<?>, Comparable<?>> changed = new HashMap<>(values);
        changed.put(property, value);
        return new class_2680(block, changed);
    }
}
