// Stand-in for Minecraft's ShulkerBoxBlock: broken, it drops itself as an item.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_2480 extends class_2248 {
    public static final class_2480 SHULKER_BOX = new class_2480();
    public final class_1747 item = new class_1747("minecraft:shulker_box", this);

    public List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
        List<class_1799> drops = new ArrayList<>();
        drops.add(new class_1799(item, 1));
        return drops;
    }
}
