// Stand-in for Minecraft's Screen: its widgets, drawn in order; a click goes to the widget under it, typing and keys to the focused one, Escape closes it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_437 {
    public int field_22789;
    public int field_22790;
    protected class_327 field_22793;
    protected final class_2561 field_22785;
    protected class_310 field_22787;
    public final List<class_339> children = new ArrayList<>();
    private class_339 focused;

    protected class_437(class_2561 title) {
        field_22785 = title;
    }

    public void init(class_310 client, int width, int height) {
        field_22787 = client;
        field_22793 = client.field_1772;
        field_22789 = width;
        field_22790 = height;
        children.clear();
        method_25426();
    }

    protected void method_25426() {
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_339 widget : children) {
            widget.render(context);
        }
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }

    protected <T extends class_339> T method_37063(T widget) {
        children.add(widget);
        return widget;
    }

    public boolean method_25402(class_11909 click, boolean doubled) {
        for (class_339 widget : children) {
            if (widget.contains(click.comp_4798(), click.comp_4799())) {
                focused = widget;
                widget.onClick();
                return true;
            }
        }
        return false;
    }

    public class_339 method_25399() {
        return focused;
    }

    public boolean method_25404(class_11908 input) {
        if (input.comp_4795() == 256) {
            method_25419();
            return true;
        }
        return focused != null && focused.method_25404(input);
    }

    /** Selects all of the focused field's text and types the given text over it. */
    public void type(String text) {
        if (focused instanceof class_342 field) {
            field.method_1852(text);
        }
    }
}
