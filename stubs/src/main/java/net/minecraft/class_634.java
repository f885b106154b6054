package net.minecraft;

/** Stand-in for the game's ClientPlayNetworkHandler, handed to a client packet receiver. */
public class class_634 {
}
