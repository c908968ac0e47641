// Stand-in for Minecraft's TextFieldWidget: its text, cut to its length, told to a listener on each change.
package net.minecraft;

import java.util.function.Consumer;

public class class_342 extends class_339 {
    private String text = "";
    private int maxLength = 32;
    private Consumer<String> changedListener;

    public class_342(class_327 font, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
    }

    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
        // Cuts without telling the listener, unlike Minecraft, which reports the cut text.
        if (text.length() > maxLength) {
            text = text.substring(0, maxLength);
        }
    }

    public void method_1852(String value) {
        text = value.length() > maxLength ? value.substring(0, maxLength) : value;
        if (changedListener != null) {
            changedListener.accept(text);
        }
    }

    public void method_1863(Consumer<String> listener) {
        changedListener = listener;
    }

    public String method_1882() {
        return text;
    }

    /** Backspace (259) takes the last character off; other keys reach the field as typed characters, not here. */
    @Override
    public boolean method_25404(class_11908 input) {
        if (input.comp_4795() != 259 || text.isEmpty()) {
            return false;
        }
        method_1852(text.substring(0, text.length() - 1));
        return true;
    }

    @Override
    public void render(class_332 context) {
        context.lines.add("field [" + message + "] \"" + text + "\" at " + x + "," + y);
    }
}
