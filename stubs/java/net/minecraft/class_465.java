// Stand-in for Minecraft's HandledScreen: a container's panel, centred, with the stacks of its slots; the inventory key (E) closes it.
package net.minecraft;

public class class_465<T extends class_1703> extends class_437 {
    protected int field_2792 = 176;
    protected int field_2776;
    protected int field_2800;
    protected final T field_2797;

    protected class_465(T handler, class_1661 inventory, class_2561 title) {
        super(title);
        field_2797 = handler;
    }

    @Override
    protected void method_25426() {
        field_2776 = (field_22789 - field_2792) / 2;
        field_2800 = (field_22790 - 166) / 2;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_71085(context, mouseX, mouseY, delta);
        super.method_25394(context, mouseX, mouseY, delta);
    }

    public void method_71085(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25294(field_2776, field_2800, field_2776 + field_2792, field_2800 + 166, 0xFFC6C6C6);
        context.method_51439(field_22793, field_22785, field_2776 + 8, field_2800 + 6, 0xFF404040, false);
        for (int i = 0; i < field_2797.field_7761.size(); i++) {
            class_1799 stack = field_2797.field_7761.get(i).method_7677();
            if (!stack.method_7960()) {
                context.method_51445(stack, field_2776 + 8 + i % 9 * 18, field_2800 + 18 + i / 9 * 18 + (i < 27 ? 0 : 14));
            }
        }
    }

    @Override
    public boolean method_25404(class_11908 input) {
        if (super.method_25404(input)) {
            return true;
        }
        // Key 69 (E) is fixed here; Minecraft closes on whatever key is bound to the inventory.
        if (input.comp_4795() == 69) {
            method_25419();
            return true;
        }
        return false;
    }

    @Override
    public boolean method_25402(class_11909 click, boolean doubled) {
        // Slot clicks do nothing in this stub, unlike Minecraft, which picks up and moves stacks.
        return super.method_25402(click, doubled);
    }
}
