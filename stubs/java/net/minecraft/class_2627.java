// Stand-in for Minecraft's ShulkerBoxBlockEntity: 27 stacks.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class class_2627 extends class_2586 implements class_1263 {
    public final List<class_1799> stacks = new ArrayList<>(Collections.nCopies(27, class_1799.field_8037));

    public class_2627(class_2338 pos, class_2680 state) {
        super(pos, state);
    }

    public int method_5439() {
        return stacks.size();
    }

    /**
     * No pending loot is generated here before the stack is read, unlike Minecraft.
     */
    public class_1799 method_5438(int slot) {
        return stacks.get(slot);
    }
}
