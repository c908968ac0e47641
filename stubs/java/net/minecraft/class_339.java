// Stand-in for Minecraft's ClickableWidget: a labelled rectangle.
package net.minecraft;

public abstract class class_339 {
    public final int x;
    public final int y;
    public final int width;
    public final int height;
    public class_2561 message;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    /**
     * There is no active or visible check here, while Minecraft's hit test requires both.
     */
    public boolean contains(double mouseX, double mouseY) {
        return mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
    }

    public void onClick() {
    }

    public boolean method_25404(class_11908 input) {
        return false;
    }

    public abstract void render(class_332 context);
}
