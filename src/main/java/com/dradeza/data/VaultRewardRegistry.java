/*
 * Supplies the item stacks shown in each reward-screen tab. Two fixed item lists and their ordered
 * union back three tabs. The Targets tab is rebuilt from the caller's selected id strings, and the
 * All Items tab walks the whole item registry. Every tab is filtered by a case-insensitive match
 * on display name or registry id, and a fresh list of new stacks is returned on each call.
 */
package com.dradeza.data;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class VaultRewardRegistry {

    /**
     * Category tabs for the Reward Selection Screen.
     */
    public enum Category {
        ALL_VAULT("All Vault"),
        OMINOUS("Ominous"),
        STANDARD("Standard"),
        SELECTED("Targets"),
        ALL_ITEMS("All Items");

        private final String displayName;

        Category(String displayName) {
            this.displayName = displayName;
        }

        public String getDisplayName() {
            return displayName;
        }
    }

    /**
     * Hardcoded ominous vault rewards.
     */
    public static final List<class_1792> OMINOUS_REWARDS = List.of(
            class_1802.field_49813,
            class_1802.field_8367,
            class_1802.field_49817,
            class_1802.field_49815,
            class_1802.field_51628,
            class_1802.field_8603,
            class_1802.field_8733,
            class_1802.field_8773,
            class_1802.field_8463,
            class_1802.field_8598,
            class_1802.field_8058,
            class_1802.field_8556,
            class_1802.field_8477,
            class_1802.field_8687,
            class_1802.field_8399,
            class_1802.field_50140,
            class_1802.field_49098,
            class_1802.field_8087
    );

    /**
     * Hardcoded standard vault rewards.
     */
    public static final List<class_1792> STANDARD_REWARDS = List.of(
            class_1802.field_49818,
            class_1802.field_49816,
            class_1802.field_51630,
            class_1802.field_8547,
            class_1802.field_8463,
            class_1802.field_8071,
            class_1802.field_8598,
            class_1802.field_8058,
            class_1802.field_8556,
            class_1802.field_8477,
            class_1802.field_8687,
            class_1802.field_8523,
            class_1802.field_8475,
            class_1802.field_8620,
            class_1802.field_8399,
            class_1802.field_8102,
            class_1802.field_8255,
            class_1802.field_50140,
            class_1802.field_49098,
            class_1802.field_20417,
            class_1802.field_8087,
            class_1802.field_8107
    );

    /**
     * Combined list of all gettable vault rewards.
     */
    public static final List<class_1792> ALL_VAULT_REWARDS;

    static {
        // The LinkedHashSet keeps ominous items first and then standard items not yet seen; 10
        // items appear in both lists, so 18 + 22 - 10 = 30 entries result.
        Set<class_1792> combined = new LinkedHashSet<>(OMINOUS_REWARDS);
        combined.addAll(STANDARD_REWARDS);
        // List.copyOf makes the union unmodifiable, like the two List.of sources.
        ALL_VAULT_REWARDS = List.copyOf(combined);
    }

    /**
     * Gets a filtered list of item stacks for the specified category and search query;
     * the Targets and All Items lists are sorted by name.
     */
    public static List<class_1799> getItemsForCategory(Category category, Set<String> selectedIds, String searchQuery) {
        // Three tabs just pick a base list and fall through to the shared filter below; Targets
        // and All Items build, sort and return their own lists.
        List<class_1792> baseList;
        switch (category) {
            case ALL_VAULT:
                baseList = ALL_VAULT_REWARDS;
                break;
            case OMINOUS:
                baseList = OMINOUS_REWARDS;
                break;
            case STANDARD:
                baseList = STANDARD_REWARDS;
                break;
            case SELECTED:
                // Custom multi-item list built from selected item IDs
                List<class_1799> selectedStacks = new ArrayList<>();
                // Ids that parse to null or are not registered are skipped silently, so stale or
                // mistyped ids in the config simply do not show.
                for (String idStr : selectedIds) {
                    class_2960 id = class_2960.method_12829(idStr);
                    if (id != null && class_7923.field_41178.method_10250(id)) {
                        class_1792 item = class_7923.field_41178.method_63535(id);
                        class_1799 stack = new class_1799(item);
                        if (matchesQuery(stack, searchQuery)) {
                            selectedStacks.add(stack);
                        }
                    }
                }
                // The id set has no useful order, so results are sorted by display name to keep
                // the tab stable between calls.
                selectedStacks.sort(Comparator.comparing(s -> s.method_7964().getString()));
                return selectedStacks;
            case ALL_ITEMS:
                // Walk the entire Minecraft item registry
                List<class_1799> allStacks = new ArrayList<>();
                for (class_1792 item : class_7923.field_41178) {
                    if (item == class_1802.field_8162) continue; // Skip Air
                    class_1799 stack = new class_1799(item);
                    if (matchesQuery(stack, searchQuery)) {
                        allStacks.add(stack);
                    }
                }
                // Sorted by display name, so registry order does not show in the tab.
                allStacks.sort(Comparator.comparing(s -> s.method_7964().getString()));
                return allStacks;
            // Only reachable for a constant with no case above; it falls back to the combined
            // vault list. A null category throws before reaching the switch.
            default:
                baseList = ALL_VAULT_REWARDS;
                break;
        }

        // Filter base list by search query
        List<class_1799> result = new ArrayList<>();
        // Base lists keep their declared order and are not sorted, unlike the two tabs above.
        for (class_1792 item : baseList) {
            class_1799 stack = new class_1799(item);
            if (matchesQuery(stack, searchQuery)) {
                result.add(stack);
            }
        }
        return result;
    }

    private static boolean matchesQuery(class_1799 stack, String query) {
        // A null, empty or whitespace-only query matches every item.
        if (query == null || query.isBlank()) return true;
        // Trimming lets a query such as "  core " still match "heavy_core".
        String cleanQuery = query.toLowerCase(Locale.ROOT).trim();
        String name = stack.method_7964().getString().toLowerCase(Locale.ROOT);
        class_2960 id = class_7923.field_41178.method_10221(stack.method_7909());
        String idStr = id != null ? id.toString().toLowerCase(Locale.ROOT) : "";
        // This is a plain substring test on either string, so "heavy_core" matches the id
        // "minecraft:heavy_core", and "minecraft:" matches every vanilla id.
        return name.contains(cleanQuery) || idStr.contains(cleanQuery);
    }
}
