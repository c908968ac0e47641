// Stand-in for DataFixerUpper's RecordCodecBuilder: a record's codec built from its fields.
package com.mojang.serialization.codecs;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.function.BiFunction;
import java.util.function.Function;

public record RecordCodecBuilder<O, F>(MapCodec<F> field, Function<O, F> getter) {
    public static <O> Codec<O> create(Function<Instance<O>, Codec<O>> builder) {
        return builder.apply(new Instance<>());
    }

    private void encode(O value, JsonObject into) {
        field.encode(getter.apply(value), into);
    }

    public static final class Instance<O> {
        public <F1, F2> P2<O, F1, F2> group(RecordCodecBuilder<O, F1> first, RecordCodecBuilder<O, F2> second) {
            return new P2<>(first, second);
        }
    }

    public record P2<O, F1, F2>(RecordCodecBuilder<O, F1> first, RecordCodecBuilder<O, F2> second) {
        public Codec<O> apply(Instance<O> instance, BiFunction<F1, F2, O> constructor) {
            // Writes both fields straight into one Gson object, unlike DataFixerUpper, whose
            // record codecs work over any format through DynamicOps.
            return Codec.of(value -> {
                JsonObject json = new JsonObject();
                first.encode(value, json);
                second.encode(value, json);
                return json;
            }, json -> constructor.apply(first.field.decode(json.getAsJsonObject()), second.field.decode(json.getAsJsonObject())));
        }
    }
}
