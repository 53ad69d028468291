// Stand-in for the game's ActionResult: what an interaction gave. The server's answer is not
// played here, so an interaction the client sends counts as SUCCESS.
package net.minecraft;

public final class class_1269 {
    /**
     * Only SUCCESS exists here; the game's ActionResult also has PASS, FAIL and CONSUME, among
     * others.
     */
    public static final class_1269 field_5812 = new class_1269();

    private class_1269() {
    }
}
