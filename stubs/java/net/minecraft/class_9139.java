// Stand-in for Minecraft's PacketCodec: writes a value to a buffer and reads it back.
package net.minecraft;

import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.Function;

public interface class_9139<B, V> {
    V decode(B buffer);

    void encode(B buffer, V value);

    /**
     * The encoder takes the buffer first, as Minecraft's ofStatic does; Minecraft's of takes the
     * value first.
     */
    static <B, V> class_9139<B, V> of(BiConsumer<B, V> encoder, Function<B, V> decoder) {
        return new class_9139<>() {
            @Override
            public V decode(B buffer) {
                return decoder.apply(buffer);
            }

            @Override
            public void encode(B buffer, V value) {
                encoder.accept(buffer, value);
            }
        };
    }

    static <B, C, T1> class_9139<B, C> method_56434(class_9139<? super B, T1> codec1, Function<C, T1> from1, Function<T1, C> to) {
        return of((buffer, value) -> codec1.encode(buffer, from1.apply(value)), buffer -> to.apply(codec1.decode(buffer)));
    }

    static <B, C, T1, T2> class_9139<B, C> method_56435(
        class_9139<? super B, T1> codec1, Function<C, T1> from1,
        class_9139<? super B, T2> codec2, Function<C, T2> from2,
        BiFunction<T1, T2, C> to
    ) {
        return of((buffer, value) -> {
            codec1.encode(buffer, from1.apply(value));
            codec2.encode(buffer, from2.apply(value));
        }, buffer -> to.apply(codec1.decode(buffer), codec2.decode(buffer)));
    }
}
