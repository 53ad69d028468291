// Stand-in for the game's Hand: MAIN_HAND, OFF_HAND.
package net.minecraft;

public enum class_1268 {
    field_5808("main hand"),
    field_5810("off hand");

    private final String name;

    class_1268(String name) {
        this.name = name;
    }

    /**
     * The game's Hand prints its constant name; here it prints the readable name.
     */
    @Override
    public String toString() {
        return name;
    }
}
