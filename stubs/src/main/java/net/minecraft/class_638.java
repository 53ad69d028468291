// Stand-in for the game's ClientWorld: the blocks the client knows, their block entities (a vault
// gets its own) and a ray-trace through them. Unset positions are air.
package net.minecraft;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class class_638 {
    private static final class_2680 AIR = new class_2680(new class_2248());
    private static final double RAY_STEP = 0.01;

    private final Map<class_2338, class_2680> states = new HashMap<>();
    private final Map<class_2338, class_2586> blockEntities = new HashMap<>();

    /** getBlockEntity */
    public class_2586 method_8321(class_2338 pos) {
        return blockEntities.get(pos);
    }

    /** getBlockState */
    public class_2680 method_8320(class_2338 pos) {
        return states.getOrDefault(pos, AIR);
    }

    /**
     * raycast: walks the ray to the first block that isn't air and hits it on the face the ray
     * came in through. A ray that meets nothing gives null.
     */
    public class_3965 method_17742(class_3959 context) {
        class_243 ray = context.end.method_1020(context.start);
        // The ray is sampled every 0.01 blocks, so the hit point may lie up to that far inside the
        // block; the game finds the exact crossing.
        int steps = (int) Math.ceil(Math.sqrt(ray.method_1026(ray)) / RAY_STEP);
        class_243 before = context.start;
        for (int i = 1; i <= steps; i++) {
            class_243 at = context.start.method_1019(ray.method_1021((double) i / steps));
            class_2338 pos = class_2338.ofFloored(at);
            if (states.containsKey(pos)) {
                class_243 away = before.method_1020(class_243.method_24953(pos));
                return new class_3965(at, class_2350.method_10142(away.field_1352, away.field_1351, away.field_1350), pos, false);
            }
            before = at;
        }
        // A miss gives null here, where the game gives a result of type MISS.
        return null;
    }

    /** Stand-in only: the block entities, which the world render hands to their renderers. */
    public Collection<class_2586> blockEntities() {
        return blockEntities.values();
    }

    /** Stand-in only: places a block; a vault gets a block entity, which keeps it on a change of state. */
    public void setBlockState(class_2338 pos, class_2680 state) {
        states.put(pos, state);
        class_2586 entity = blockEntities.get(pos);
        if (!(state.method_26204() instanceof class_9197)) {
            blockEntities.remove(pos);
        } else if (entity == null) {
            blockEntities.put(pos, new class_9199(pos, state));
        } else {
            entity.cachedState = state;
        }
    }

    /** Stand-in only: breaks a block, leaving air. */
    public void removeBlock(class_2338 pos) {
        states.remove(pos);
        blockEntities.remove(pos);
    }
}
