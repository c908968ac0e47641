// Stand-in for DataFixerUpper's MapCodec: one optional field of a JSON object.
package com.mojang.serialization;

import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Objects;
import java.util.function.Function;

public record MapCodec<A>(Codec<A> codec, String name, A defaultValue) {
    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>(this, getter);
    }

    public void encode(A value, JsonObject into) {
        if (!Objects.equals(value, defaultValue)) {
            into.add(name, codec.encode(value));
        }
    }

    /**
     * A present field that fails to decode throws here, where DFU reports it through a DataResult.
     */
    public A decode(JsonObject from) {
        return from.has(name) ? codec.decode(from.get(name)) : defaultValue;
    }
}
