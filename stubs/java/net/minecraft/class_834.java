// Stand-in for Minecraft's ShulkerBoxBlockEntityRenderer: fills the render state from the box, then draws the box.
package net.minecraft;

public class class_834 {
    public void method_74384(class_2627 blockEntity, class_11970 state, float tickDelta, class_243 cameraPos, class_11683.class_11792 crumbling) {
        state.field_62673 = blockEntity.method_11016();
        // Full sky and block light, packed: the stand-in world is lit everywhere.
        state.field_62676 = 0xF000F0;
    }

    public void method_3574(class_11970 state, class_4587 poseStack, class_11659 queue, class_12075 cameraState) {
        queue.submit("shulker box at " + state.field_62673, poseStack, 0, 0, state.field_62676, -1);
    }
}
