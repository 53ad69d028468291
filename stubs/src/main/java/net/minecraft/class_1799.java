// Stand-in for the game's ItemStack. Here a stack is one item: counts and components don't
// figure in what the mod does.
package net.minecraft;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799((class_1935) null);

    private final class_1792 item;

    public class_1799(class_1935 item) {
        this.item = item == null ? null : item.method_8389();
    }

    /** areEqual */
    public static boolean method_7973(class_1799 left, class_1799 right) {
        // Only the items are compared here; the game's areEqual also compares counts and
        // components.
        return left.method_7909() == right.method_7909();
    }

    /** isEmpty: no item, or air. */
    public boolean method_7960() {
        return item == null || item == class_1802.field_8162;
    }

    /** copy */
    public class_1799 method_7972() {
        return new class_1799(item);
    }

    /** getItem: air for an empty stack. */
    public class_1792 method_7909() {
        return method_7960() ? class_1802.field_8162 : item;
    }

    /** getName */
    public class_2561 method_7964() {
        return class_2561.method_43470(method_7909().name);
    }

    /** isOf */
    public boolean method_31574(class_1792 other) {
        return method_7909() == other;
    }

    @Override
    public String toString() {
        return class_7923.field_41178.method_10221(method_7909()).toString();
    }
}
