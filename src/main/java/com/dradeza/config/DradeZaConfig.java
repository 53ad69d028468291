/*
 * Holds the mod's four on/off switches and a set of selected reward item ids, persisted as
 * pretty-printed JSON in dradeza.json under the Fabric config directory. load() reads that file or
 * writes defaults when it is missing. Every setter and every set-changing reward method rewrites
 * the whole file immediately. Item and stack checks resolve to a registry id string and test
 * membership in the set.
 */
package com.dradeza.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dradeza.DradeZaMod;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.Set;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class DradeZaConfig {

    /**
     * Gson serializes the non-static fields, that is the four booleans and the id set; the static
     * fields here are skipped.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve("dradeza.json");

    // General Toggles
    private boolean autoUnlockEnabled = true;
    private boolean autoSwitchKey = true;
    private boolean showHud = true;
    private boolean playAlertSound = true;

    // Selected Item Registry IDs
    private Set<String> selectedRewardIds = new HashSet<>();

    /**
     * Gson calls this no-arg constructor before filling fields from JSON, so fields absent from
     * the file keep these defaults, while a stored selectedRewardIds array replaces the default
     * set entirely instead of merging with it.
     */
    public DradeZaConfig() {
        // Initialize with default special rewards
        this.selectedRewardIds.add("minecraft:heavy_core");
        this.selectedRewardIds.add("minecraft:enchanted_golden_apple");
        this.selectedRewardIds.add("minecraft:flow_armor_trim_smithing_template");
        this.selectedRewardIds.add("minecraft:bolt_armor_trim_smithing_template");
        this.selectedRewardIds.add("minecraft:flow_banner_pattern");
        this.selectedRewardIds.add("minecraft:guster_banner_pattern");
        this.selectedRewardIds.add("minecraft:music_disc_creator");
        this.selectedRewardIds.add("minecraft:music_disc_precipice");
        this.selectedRewardIds.add("minecraft:diamond_block");
        this.selectedRewardIds.add("minecraft:emerald_block");
        this.selectedRewardIds.add("minecraft:ominous_bottle");
        this.selectedRewardIds.add("minecraft:wind_charge");
    }

    public static DradeZaConfig load() {
        File configFile = CONFIG_PATH.toFile();
        // On first run, defaults are written out so the file exists for later edits.
        if (!configFile.exists()) {
            DradeZaConfig config = new DradeZaConfig();
            config.save();
            return config;
        }

        try (FileReader reader = new FileReader(configFile)) {
            DradeZaConfig config = GSON.fromJson(reader, DradeZaConfig.class);
            // Gson returns null for an empty file; that case falls back to defaults.
            if (config == null) {
                config = new DradeZaConfig();
            }
            return config;
        } catch (Exception e) {
            DradeZaMod.LOGGER.error("Failed to load Trial Selector configuration, using defaults", e);
            return new DradeZaConfig();
        }
    }

    public void save() {
        File configFile = CONFIG_PATH.toFile();
        try {
            File parent = configFile.getParentFile();
            // mkdirs covers a config directory that does not yet exist.
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            try (FileWriter writer = new FileWriter(configFile)) {
                GSON.toJson(this, writer);
            }
        } catch (IOException e) {
            DradeZaMod.LOGGER.error("Failed to save Trial Selector configuration", e);
        }
    }

    // Getters & Setters
    public boolean isAutoUnlockEnabled() {
        return autoUnlockEnabled;
    }

    public void setAutoUnlockEnabled(boolean autoUnlockEnabled) {
        this.autoUnlockEnabled = autoUnlockEnabled;
        // Each setter saves at once, so every toggle costs a full file rewrite.
        save();
    }

    /**
     * Goes through the setter so the flipped value is also saved.
     */
    public void toggleAutoUnlock() {
        setAutoUnlockEnabled(!this.autoUnlockEnabled);
    }

    public boolean isAutoSwitchKey() {
        return autoSwitchKey;
    }

    public void setAutoSwitchKey(boolean autoSwitchKey) {
        this.autoSwitchKey = autoSwitchKey;
        save();
    }

    public boolean isShowHud() {
        return showHud;
    }

    public void setShowHud(boolean showHud) {
        this.showHud = showHud;
        save();
    }

    public boolean isPlayAlertSound() {
        return playAlertSound;
    }

    public void setPlayAlertSound(boolean playAlertSound) {
        this.playAlertSound = playAlertSound;
        save();
    }

    /**
     * Returns the live set; direct changes through it are not written until some other mutator
     * calls save().
     */
    public Set<String> getSelectedRewardIds() {
        return selectedRewardIds;
    }

    public boolean isRewardSelected(class_1792 item) {
        // The registry maps the item to its id; a null id counts as not selected.
        class_2960 id = class_7923.field_41178.method_10221(item);
        return id != null && isRewardSelected(id.toString());
    }

    public boolean isRewardSelected(class_1799 stack) {
        // Null or empty stacks are never selected, whatever the set holds.
        if (stack == null || stack.method_7960()) return false;
        return isRewardSelected(stack.method_7909());
    }

    public boolean isRewardSelected(String itemId) {
        return selectedRewardIds.contains(itemId);
    }

    /**
     * Flips membership, so calling it twice with the same id restores the set, and it saves in
     * either case.
     */
    public void toggleReward(String itemId) {
        if (selectedRewardIds.contains(itemId)) {
            selectedRewardIds.remove(itemId);
        } else {
            selectedRewardIds.add(itemId);
        }
        save();
    }

    public void addReward(String itemId) {
        // Set.add returns false for a duplicate, so re-adding a present id skips the write.
        if (selectedRewardIds.add(itemId)) {
            save();
        }
    }

    public void removeReward(String itemId) {
        if (selectedRewardIds.remove(itemId)) {
            save();
        }
    }

    public void clearRewards() {
        // Saves even when the set was already empty.
        selectedRewardIds.clear();
        save();
    }
}
