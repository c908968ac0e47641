// Stand-in for Minecraft's DrawContext: keeps what is drawn, in order, as lines a person can read.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public final List<String> lines = new ArrayList<>();

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        lines.add(String.format("fill %d,%d to %d,%d #%08X", x1, y1, x2, y2, color));
    }

    public void method_51439(class_327 font, class_2561 text, int x, int y, int color, boolean shadow) {
        lines.add(String.format("text \"%s\" at %d,%d #%08X", text, x, y, color));
    }

    public void method_51445(class_1799 stack, int x, int y) {
        lines.add("item " + stack + " at " + x + "," + y);
    }

    /**
     * Records only the label, whereas Minecraft also draws the durability bar and cooldown
     * overlay.
     */
    public void method_51432(class_327 font, class_1799 stack, int x, int y, String countLabel) {
        lines.add("overlay \"" + countLabel + "\" on " + stack + " at " + x + "," + y);
    }
}
