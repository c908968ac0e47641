// Stand-in for Fabric API's PayloadTypeRegistry: each payload type's codec, once per direction.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class PayloadTypeRegistry {
    private static final PayloadTypeRegistry C2S = new PayloadTypeRegistry();
    private static final PayloadTypeRegistry S2C = new PayloadTypeRegistry();
    private final Map<class_8710.class_9154<?>, class_9139<? super class_9129, ?>> codecs = new HashMap<>();

    public static PayloadTypeRegistry playC2S() {
        return C2S;
    }

    public static PayloadTypeRegistry playS2C() {
        return S2C;
    }

    public <T extends class_8710> void register(class_8710.class_9154<T> type, class_9139<? super class_9129, T> codec) {
        if (codecs.putIfAbsent(type, codec) != null) {
            throw new IllegalArgumentException("Payload type already registered: " + type.comp_2242());
        }
    }

    public boolean has(class_8710.class_9154<?> type) {
        return codecs.containsKey(type);
    }

    /** Encodes the payload into a byte buffer and decodes it as the other side does. */
    @SuppressWarnings("unchecked")
    public <T extends class_8710> T transmit(T payload) {
        // Fabric's registry has no transmit; here both ends run the registered codec in one
        // process, so a payload it cannot round-trip fails at once.
        class_9139<class_9129, T> codec = (class_9139<class_9129, T>) codecs.get(payload.method_56479());
        if (codec == null) {
            throw new IllegalArgumentException("Payload type not registered: " + payload.method_56479().comp_2242());
        }
        class_9129 buffer = new class_9129();
        codec.encode(buffer, payload);
        return codec.decode(buffer.flip());
    }
}
