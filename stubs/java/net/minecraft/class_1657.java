// Stand-in for Minecraft's PlayerEntity: a position, an inventory, the open screen handler and the messages it was shown.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1657 {
    public double x;
    public double y;
    public double z;
    public class_1703 field_7512 = new class_1703();
    public class_2561 actionBar;
    public final List<class_2561> chat = new ArrayList<>();
    private final class_1661 inventory = new class_1661();

    public double method_5649(double x, double y, double z) {
        double dx = this.x - x;
        double dy = this.y - y;
        double dz = this.z - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public void method_7353(class_2561 message, boolean overlay) {
        if (overlay) {
            actionBar = message;
        } else {
            chat.add(message);
        }
    }

    public class_1661 method_31548() {
        return inventory;
    }
}
