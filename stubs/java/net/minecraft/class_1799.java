// Stand-in for Minecraft's ItemStack: an item, a count and data components, with its JSON and packet codecs.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;

import java.util.LinkedHashMap;
import java.util.Map;

public final class class_1799 implements class_9473 {
    public static final class_1799 field_8037 = new class_1799(null, 0);
    public static final Codec<class_1799> field_49266 = Codec.of(class_1799::toJson, class_1799::fromJson);
    public static final class_9139<class_9129, class_1799> field_49268 = class_9139.of(class_1799::write, class_1799::read);

    private final class_1792 item;
    private int count;
    private final Map<class_9331<?>, Object> components = new LinkedHashMap<>();

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean method_7960() {
        // Empty only for a null item or a count of zero or less; Minecraft also treats a stack of
        // air as empty.
        return item == null || count <= 0;
    }

    public class_1799 method_7972() {
        return method_46651(count);
    }

    public class_1799 method_46651(int newCount) {
        if (method_7960()) {
            return field_8037;
        }
        class_1799 copy = new class_1799(item, newCount);
        copy.components.putAll(components);
        return copy;
    }

    public void method_7939(int newCount) {
        count = newCount;
    }

    public int method_7947() {
        return method_7960() ? 0 : count;
    }

    public void method_7934(int amount) {
        count -= amount;
    }

    public class_1792 method_7909() {
        return item;
    }

    @SuppressWarnings("unchecked")
    public <T> T method_57379(class_9331<T> type, T value) {
        return (T) components.put(type, value);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T method_58694(class_9331<? extends T> type) {
        return (T) components.get(type);
    }

    public static boolean method_31577(class_1799 left, class_1799 right) {
        return left.method_7960() ? right.method_7960() : left.item == right.item && left.components.equals(right.components);
    }

    @Override
    public String toString() {
        return method_7960() ? "empty" : count + " " + item.id;
    }

    private JsonElement toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("id", item.id);
        json.addProperty("count", count);
        JsonObject saved = new JsonObject();
        components.forEach((type, value) -> saved.add(class_7923.field_49658.getId(type).toString(), encode(type, value)));
        json.add("components", saved);
        return json;
    }

    private static class_1799 fromJson(JsonElement element) {
        JsonObject json = element.getAsJsonObject();
        // Any id is accepted, with an unseen one becoming a new plain item, and the count goes
        // unchecked, whereas Minecraft's codec rejects unknown items and counts outside 1 to 99.
        class_1799 stack = new class_1799(class_1792.byId(json.get("id").getAsString()), json.get("count").getAsInt());
        json.getAsJsonObject("components").entrySet().forEach(entry -> {
            class_9331<?> type = class_7923.field_49658.get(class_2960.parse(entry.getKey()));
            stack.components.put(type, type.codec().decode(entry.getValue()));
        });
        return stack;
    }

    private static void write(class_9129 buffer, class_1799 stack) {
        // The count is a fixed four-byte int and the item its id string, whereas Minecraft writes
        // a VarInt and a registry entry.
        buffer.writeInt(stack.method_7947());
        if (!stack.method_7960()) {
            buffer.writeString(stack.item.id);
            buffer.writeInt(stack.components.size());
            stack.components.forEach((type, value) -> {
                buffer.writeString(class_7923.field_49658.getId(type).toString());
                write(buffer, type, value);
            });
        }
    }

    private static class_1799 read(class_9129 buffer) {
        int count = buffer.readInt();
        if (count <= 0) {
            return field_8037;
        }
        class_1799 stack = new class_1799(class_1792.byId(buffer.readString()), count);
        for (int i = buffer.readInt(); i > 0; i--) {
            class_9331<?> type = class_7923.field_49658.get(class_2960.parse(buffer.readString()));
            stack.components.put(type, type.packetCodec().decode(buffer));
        }
        return stack;
    }

    @SuppressWarnings("unchecked")
    private static <T> JsonElement encode(class_9331<T> type, Object value) {
        return type.codec().encode((T) value);
    }

    @SuppressWarnings("unchecked")
    private static <T> void write(class_9129 buffer, class_9331<T> type, Object value) {
        type.packetCodec().encode(buffer, (T) value);
    }
}
