// Stand-in for Minecraft's ItemRenderState: the stack it was set up for.
package net.minecraft;

public class class_10444 {
    class_1799 stack = class_1799.field_8037;

    public void method_65605() {
        stack = class_1799.field_8037;
    }

    public boolean method_65606() {
        return stack.method_7960();
    }

    /**
     * Submits one labelled entry, unlike Minecraft, which renders each model layer.
     */
    public void method_65604(class_4587 pose, class_11659 queue, int light, int overlay, int outline) {
        queue.submit("item " + stack, pose, 0, 0, light, -1);
    }
}
