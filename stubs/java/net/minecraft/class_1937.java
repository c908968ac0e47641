// Stand-in for Minecraft's World: block states and block entities by position.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1937 {
    private final boolean client;
    private final Map<class_2338, class_2680> states = new HashMap<>();
    private final Map<class_2338, class_2586> blockEntities = new HashMap<>();

    public class_1937(boolean client) {
        this.client = client;
    }

    public boolean method_8608() {
        return client;
    }

    public class_2680 method_8320(class_2338 pos) {
        return states.getOrDefault(pos, class_2248.AIR.method_9564());
    }

    public class_2586 method_8321(class_2338 pos) {
        return blockEntities.get(pos);
    }

    public void method_8413(class_2338 pos, class_2680 oldState, class_2680 newState, int flags) {
        // Tells the world's listeners of a change: no renderer or chunk listens in the stand-in.
    }

    public void setBlock(class_2338 pos, class_2586 blockEntity) {
        states.put(pos, blockEntity.method_11010());
        blockEntities.put(pos, blockEntity);
        blockEntity.world = this;
    }

    public void removeBlock(class_2338 pos) {
        states.remove(pos);
        blockEntities.remove(pos);
    }
}
