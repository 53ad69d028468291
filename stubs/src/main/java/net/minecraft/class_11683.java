// Stand-in for the game's ModelCommandRenderer: here only its CrumblingOverlayCommand.
package net.minecraft;

public class class_11683 {
    public record class_11792() {
    }
}
