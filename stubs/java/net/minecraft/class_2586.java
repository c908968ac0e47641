// Stand-in for Minecraft's BlockEntity, with Fabric API's attachments and a JSON saved form.
package net.minecraft;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;

public class class_2586 {
    private final class_2338 pos;
    private final class_2680 state;
    class_1937 world;
    private final Map<AttachmentType<?>, Object> attachments = new HashMap<>();

    public class_2586(class_2338 pos, class_2680 state) {
        this.pos = pos;
        this.state = state;
    }

    public class_2338 method_11016() {
        return pos;
    }

    public class_2680 method_11010() {
        return state;
    }

    public class_1937 method_10997() {
        return world;
    }

    public void method_5431() {
        // Marks the block entity as changed: the stand-in saves only when asked.
    }

    /**
     * This does nothing in this stub, while Minecraft reads the given components into the block
     * entity here.
     */
    public void method_57568(class_9473 components) {
    }

    public void method_57567(class_9323.class_9324 builder) {
    }

    @SuppressWarnings("unchecked")
    public <A> A getAttachedOrElse(AttachmentType<A> type, A defaultValue) {
        return (A) attachments.getOrDefault(type, defaultValue);
    }

    @SuppressWarnings("unchecked")
    public <A> A setAttached(AttachmentType<A> type, A value) {
        // A null value is stored here, so getAttachedOrElse then gives null rather than the
        // default, unlike Fabric API, where setting null removes the attachment.
        return (A) attachments.put(type, value);
    }

    @SuppressWarnings("unchecked")
    public <A> A removeAttached(AttachmentType<A> type) {
        return (A) attachments.remove(type);
    }

    /** The saved form: each persistent attachment encoded by its codec. */
    public JsonObject save() {
        JsonObject json = new JsonObject();
        attachments.forEach((type, value) -> {
            if (type.persistenceCodec() != null) {
                json.add(type.identifier().toString(), encode(type, value));
            }
        });
        return json;
    }

    public void load(JsonObject json) {
        json.entrySet().forEach(entry -> {
            AttachmentType<?> type = AttachmentRegistry.get(class_2960.parse(entry.getKey()));
            attachments.put(type, type.persistenceCodec().decode(entry.getValue()));
        });
    }

    @SuppressWarnings("unchecked")
    private static <A> com.google.gson.JsonElement encode(AttachmentType<A> type, Object value) {
        return type.persistenceCodec().encode((A) value);
    }
}
