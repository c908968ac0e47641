// Stand-in for Minecraft's ComponentMap and its builder.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_9323 implements class_9473 {
    private final Map<class_9331<?>, Object> components;

    private class_9323(Map<class_9331<?>, Object> components) {
        this.components = components;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T method_58694(class_9331<? extends T> type) {
        return (T) components.get(type);
    }

    public static class class_9324 {
        private final Map<class_9331<?>, Object> components = new HashMap<>();

        public <T> class_9324 method_57840(class_9331<T> type, T value) {
            components.put(type, value);
            return this;
        }

        public class_9323 method_57838() {
            return new class_9323(new HashMap<>(components));
        }
    }
}
