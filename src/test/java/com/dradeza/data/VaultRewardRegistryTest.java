/*
 * Checks VaultRewardRegistry.getItemsForCategory by the display names of what it returns. It
 * covers the size of each category, Standard's fixed order, a Selected list built only from ids
 * that name items, and All Items sorted by name. It also covers a search that is trimmed and
 * ignores case, matching either the name or the id.
 */
package com.dradeza.data;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.dradeza.GameTestBase;
import com.dradeza.data.VaultRewardRegistry.Category;

import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

class VaultRewardRegistryTest extends GameTestBase {

    private static List<String> names(Category category, Set<String> selected, String query) {
        return VaultRewardRegistry.getItemsForCategory(category, selected, query).stream()
                .map(stack -> stack.method_7964().getString()).toList();
    }

    @Test
    void eachCategoryGivesItsList() {
        assertEquals(30, names(Category.ALL_VAULT, Set.of(), "").size());
        // A null query gives the same full list as an empty one.
        assertEquals(18, names(Category.OMINOUS, Set.of(), null).size());
        List<String> standard = names(Category.STANDARD, Set.of(), "");
        assertEquals(22, standard.size());
        assertEquals(List.of("Smithing Template", "Guster Banner Pattern", "Music Disc", "Trident"), standard.subList(0, 4));
        // The unknown and malformed ids drop out. Set.of has no order, so Arrow before Trident
        // comes from the registry, not from the set.
        assertEquals(List.of("Arrow", "Trident"),
                names(Category.SELECTED, Set.of("minecraft:trident", "minecraft:nope", "Not An Id", "minecraft:arrow"), ""));
        List<String> all = names(Category.ALL_ITEMS, Set.of(), "");
        assertEquals(38, all.size());
        assertEquals(all.stream().sorted().toList(), all);
    }

    @Test
    void searchIsTrimmedAndCaseFreeOnTheNameOrTheId() {
        assertEquals(List.of("Heavy Core"), names(Category.ALL_VAULT, Set.of(), "  HEAVY "));
        assertEquals(List.of("Block of Diamond", "Block of Emerald", "Block of Iron"), names(Category.OMINOUS, Set.of(), "block of"));
        // _ARMOR_trim matches an id rather than a name here, and it finds the smithing template.
        assertEquals(List.of("Smithing Template"), names(Category.STANDARD, Set.of(), "_ARMOR_trim"));
        assertEquals(List.of("Ominous Trial Key", "Trial Key"), names(Category.ALL_ITEMS, Set.of(), "trial_key"));
    }
}
