// Stand-in for Minecraft's ShulkerBoxScreenHandler: the box's 27 slots, then the player's 36.
package net.minecraft;

public class class_1733 extends class_1703 {
    public class_1733(class_1263 box, class_1661 inventory) {
        for (int i = 0; i < box.method_5439(); i++) {
            field_7761.add(new class_1735(box, i));
        }
        for (int i = 0; i < inventory.method_5439(); i++) {
            field_7761.add(new class_1735(inventory, i));
        }
    }
}
