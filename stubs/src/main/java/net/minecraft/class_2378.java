// Stand-in for the game's Registry: values known by identifier, walked in registration order.
package net.minecraft;

public interface class_2378<T> extends Iterable<T> {
    /** getId */
    class_2960 method_10221(T value);

    /** containsId */
    boolean method_10250(class_2960 id);

    /** get */
    T method_63535(class_2960 id);
}
