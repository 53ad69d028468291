// Stand-in for the game's Registries: here only the item registry, which class_1802 fills.
package net.minecraft;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class class_7923 {
    static final MapRegistry<class_1792> ITEMS = new MapRegistry<>(class_2960.method_60655("minecraft", "air"));
    public static final class_7922<class_1792> field_41178 = ITEMS;

    private class_7923() {
    }

    /** A defaulted registry kept in maps, in registration order. */
    static final class MapRegistry<T> implements class_7922<T> {
        private final Map<class_2960, T> byId = new LinkedHashMap<>();
        private final Map<T, class_2960> ids = new HashMap<>();
        private final class_2960 defaultId;

        MapRegistry(class_2960 defaultId) {
            this.defaultId = defaultId;
        }

        /**
         * Adding an id or a value a second time silently overwrites the entry here, while the
         * game's registry rejects duplicate entries.
         */
        void add(class_2960 id, T value) {
            byId.put(id, value);
            ids.put(value, id);
        }

        @Override
        public class_2960 method_10221(T value) {
            return ids.getOrDefault(value, defaultId);
        }

        @Override
        public boolean method_10250(class_2960 id) {
            return byId.containsKey(id);
        }

        @Override
        public T method_63535(class_2960 id) {
            return byId.getOrDefault(id, byId.get(defaultId));
        }

        @Override
        public Iterator<T> iterator() {
            return byId.values().iterator();
        }
    }
}
