// Stand-in for Fabric Loader: reads fabric.mod.json from the class path and calls its entrypoints.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.function.Consumer;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    private JsonObject modJson;

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public Path getConfigDir() {
        // Always the relative path run/config, whereas Fabric Loader gives the config folder
        // inside the game directory.
        return Path.of("run", "config");
    }

    public JsonObject getModJson() {
        if (modJson != null) {
            return modJson;
        }
        try (Reader reader = new InputStreamReader(ClassLoader.getSystemResourceAsStream("fabric.mod.json"), StandardCharsets.UTF_8)) {
            return modJson = JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public <T> void invokeEntrypoints(String key, Class<T> type, Consumer<T> invoker) {
        for (JsonElement name : getModJson().getAsJsonObject("entrypoints").getAsJsonArray(key)) {
            try {
                invoker.accept(type.cast(Class.forName(name.getAsString()).getConstructor().newInstance()));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot start entrypoint " + name, e);
            }
        }
    }
}
