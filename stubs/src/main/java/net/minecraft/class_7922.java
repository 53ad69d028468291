// Stand-in for the game's DefaultedRegistry: a registry whose unknown ids and values give its
// default entry (air, for items).
package net.minecraft;

public interface class_7922<T> extends class_2378<T> {
}
