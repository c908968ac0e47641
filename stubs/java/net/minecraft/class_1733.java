// Stand-in for Minecraft's ShulkerBoxScreenHandler: the box's 27 slots, then the player's 36.
package net.minecraft;

import java.util.List;

public class class_1733 extends class_1703 {
    public class_1733(List<class_1799> box, class_1661 inventory) {
        for (int i = 0; i < box.size(); i++) {
            field_7761.add(new class_1735(box, i));
        }
        for (int i = 0; i < inventory.main.size(); i++) {
            field_7761.add(new class_1735(inventory.main, i));
        }
    }
}
