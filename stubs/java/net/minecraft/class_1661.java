// Stand-in for Minecraft's PlayerInventory: 36 stacks of at most 64.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class class_1661 implements class_1263 {
    public final List<class_1799> main = new ArrayList<>(Collections.nCopies(36, class_1799.field_8037));

    public int method_5439() {
        return main.size();
    }

    public class_1799 method_5438(int slot) {
        return main.get(slot);
    }

    /**
     * This stub fills slots in index order with a fixed cap of 64, while Minecraft tops up
     * matching stacks before empty slots and uses each item's own cap.
     */
    public boolean method_7394(class_1799 stack) {
        for (int i = 0; i < main.size() && !stack.method_7960(); i++) {
            class_1799 slot = main.get(i);
            if (slot.method_7960()) {
                main.set(i, stack.method_7972());
                stack.method_7939(0);
            } else if (class_1799.method_31577(slot, stack) && slot.method_7947() < 64) {
                int moved = Math.min(64 - slot.method_7947(), stack.method_7947());
                slot.method_7939(slot.method_7947() + moved);
                stack.method_7934(moved);
            }
        }
        return stack.method_7960();
    }

    public void method_5431() {
        // Marks the inventory as changed: the stand-in has no remote copy to update.
    }
}
