// Stand-in for Minecraft's ItemModelManager: sets up an item render state for a stack.
package net.minecraft;

public class class_10442 {
    public void method_65598(class_10444 state, class_1799 stack, class_811 displayContext, class_1937 world, Object holder, int seed) {
        state.stack = stack.method_7972();
    }
}
