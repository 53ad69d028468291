// Stand-in for the game's Items: every item the mod names, with its real id and English name,
// each entered in the item registry. A few more of the game's items stand in the registry alone,
// so that the All Items list runs past one page as it does in the game.
package net.minecraft;

public final class class_1802 {
    public static final class_1792 field_8162 = register("air", "Air");
    public static final class_1792 field_8058 = register("diamond_chestplate", "Diamond Chestplate");
    public static final class_1792 field_8071 = register("golden_carrot", "Golden Carrot");
    public static final class_1792 field_8087 = register("tipped_arrow", "Tipped Arrow");
    public static final class_1792 field_8102 = register("bow", "Bow");
    public static final class_1792 field_8107 = register("arrow", "Arrow");
    public static final class_1792 field_8255 = register("shield", "Shield");
    public static final class_1792 field_8367 = register("enchanted_golden_apple", "Enchanted Golden Apple");
    public static final class_1792 field_8399 = register("crossbow", "Crossbow");
    public static final class_1792 field_8463 = register("golden_apple", "Golden Apple");
    public static final class_1792 field_8475 = register("iron_axe", "Iron Axe");
    public static final class_1792 field_8477 = register("diamond", "Diamond");
    public static final class_1792 field_8523 = register("iron_chestplate", "Iron Chestplate");
    public static final class_1792 field_8547 = register("trident", "Trident");
    public static final class_1792 field_8556 = register("diamond_axe", "Diamond Axe");
    public static final class_1792 field_8598 = register("enchanted_book", "Enchanted Book");
    public static final class_1792 field_8603 = register("diamond_block", "Block of Diamond");
    public static final class_1792 field_8620 = register("iron_ingot", "Iron Ingot");
    public static final class_1792 field_8687 = register("emerald", "Emerald");
    public static final class_1792 field_8733 = register("emerald_block", "Block of Emerald");
    public static final class_1792 field_8773 = register("iron_block", "Block of Iron");
    public static final class_1792 field_20417 = register("honey_bottle", "Honey Bottle");
    public static final class_1792 field_47315 = register("trial_key", "Trial Key");
    public static final class_1792 field_49098 = register("wind_charge", "Wind Charge");
    public static final class_1792 field_49813 = register("heavy_core", "Heavy Core");
    public static final class_1792 field_49815 = register("flow_banner_pattern", "Flow Banner Pattern");
    public static final class_1792 field_49816 = register("guster_banner_pattern", "Guster Banner Pattern");
    public static final class_1792 field_49817 = register("flow_armor_trim_smithing_template", "Smithing Template");
    public static final class_1792 field_49818 = register("bolt_armor_trim_smithing_template", "Smithing Template");
    public static final class_1792 field_50139 = register("ominous_trial_key", "Ominous Trial Key");
    public static final class_1792 field_50140 = register("ominous_bottle", "Ominous Bottle");
    public static final class_1792 field_51628 = register("music_disc_creator", "Music Disc");
    public static final class_1792 field_51630 = register("music_disc_precipice", "Music Disc");

    static {
        // Static fields and this block run in text order, so these come after the named items and
        // the registry's order is not the game's, where stone comes right after air.
        register("stone", "Stone");
        register("vault", "Vault");
        register("trial_spawner", "Trial Spawner");
        register("breeze_rod", "Breeze Rod");
        register("mace", "Mace");
        register("copper_block", "Block of Copper");
    }

    private class_1802() {
    }

    private static class_1792 register(String path, String name) {
        class_1792 item = new class_1792(name);
        class_7923.ITEMS.add(class_2960.method_60655("minecraft", path), item);
        return item;
    }
}
