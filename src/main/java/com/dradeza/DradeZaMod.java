package com.dradeza;

import com.dradeza.config.DradeZaConfig;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_2960;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Trial Selector — automatically selects (clicks) a desired reward when a
 * Trial Vault displays an item the config marks as selected.
 *
 * <p>This class holds only mod-wide state.  All Fabric event registration lives
 * in {@link com.dradeza.client.DradeZaClient}, which is the client
 * entrypoint.
 */
public class DradeZaMod implements ModInitializer {
    public static final String MOD_ID   = "dradeza";
    public static final String MOD_NAME = "Trial Selector";
    public static final Logger LOGGER   = LoggerFactory.getLogger(MOD_NAME);

    /**
     * Stays null until onInitialize runs; getConfig loads it on first use if a caller gets there
     * earlier.
     */
    private static DradeZaConfig config;

    // ── Fabric entrypoint ────────────────────────────────────────────────────

    /**
     * Called once on initialisation.
     * Loads the config.
     */
    @Override
    public void onInitialize() {
        LOGGER.info("Initializing {}", MOD_NAME);
        config = DradeZaConfig.load();
    }

    // ── Config accessor ──────────────────────────────────────────────────────

    public static DradeZaConfig getConfig() {
        if (config == null) {
            // Lazy fallback for callers that run before onInitialize. onInitialize always loads
            // again and replaces whatever was loaded here.
            config = DradeZaConfig.load();
        }
        return config;
    }

    /**
     * Creates an identifier within this mod's namespace.
     *
     * @param path the resource path within the {@code dradeza} namespace
     * @return a new identifier
     */
    public static class_2960 id(String path) {
        // The namespace is always MOD_ID. For example, id("general") names the key category in
        // DradeZaClient.
        return class_2960.method_60655(MOD_ID, path);
    }
}
