// Stand-in for Minecraft's Item: known by its id; an id not yet seen is a plain item.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1792 {
    private static final Map<String, class_1792> ITEMS = new HashMap<>();
    public final String id;

    public class_1792(String id) {
        this.id = id;
        ITEMS.put(id, this);
    }

    public static class_1792 byId(String id) {
        class_1792 item = ITEMS.get(id);
        return item != null ? item : new class_1792(id);
    }

    @Override
    public String toString() {
        return id;
    }
}
