package net.minecraft;

/** Stand-in for the server-side network handler that a server packet receiver is handed. */
public class class_5629 {
}
