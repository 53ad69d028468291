// Stand-in for the game's Block: a kind of block. Any block other than air is solid here.
package net.minecraft;

public class class_2248 {
}
