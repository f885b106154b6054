package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the game's Screen: a title, a size, the client showing it, and its widgets. */
public class class_437 {
    public final class_2561 title;
    public final List<class_4185> children = new ArrayList<>();
    protected class_310 field_22787;
    protected int field_22789, field_22790;

    protected class_437(class_2561 title) {
        this.title = title;
    }

    protected void method_25426() {
    }

    protected <T extends class_4185> T method_37063(T widget) {
        children.add(widget);
        return widget;
    }
}
