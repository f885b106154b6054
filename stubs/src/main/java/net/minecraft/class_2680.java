package net.minecraft;

/** Stand-in for the game's BlockState: the block being broken. */
public class class_2680 {
}
