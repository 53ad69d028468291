/*
 * Checks how DradeZaConfig reads and writes its JSON file. onInitialize writes the defaults when
 * the file is missing, each setter and toggleReward saves at once so the next onInitialize reads
 * the change back, and load keeps the defaults for a file that is empty, broken or partial.
 */
package com.dradeza.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dradeza.DradeZaMod;
import com.dradeza.GameTestBase;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class DradeZaConfigTest extends GameTestBase {

    @Test
    void onInitializeWritesTheDefaultsThenEveryChangeIsSavedAndReadBack() throws IOException {
        Files.deleteIfExists(CONFIG);
        new DradeZaMod().onInitialize();
        JsonObject written = JsonParser.parseString(Files.readString(CONFIG)).getAsJsonObject();
        assertTrue(written.get("autoUnlockEnabled").getAsBoolean());
        assertEquals(12, written.getAsJsonArray("selectedRewardIds").size());

        DradeZaMod.getConfig().setShowHud(false);
        DradeZaMod.getConfig().toggleReward("minecraft:trident");
        // A second onInitialize reads the file again, so these checks pass only if each change was
        // written out.
        new DradeZaMod().onInitialize();
        assertFalse(DradeZaMod.getConfig().isShowHud());
        assertTrue(DradeZaMod.getConfig().isRewardSelected("minecraft:trident"));
    }

    @Test
    void emptyBrokenAndPartialFiles() throws IOException {
        Files.writeString(CONFIG, "");
        DradeZaConfig config = DradeZaConfig.load();
        assertEquals(12, config.getSelectedRewardIds().size());
        assertEquals("", Files.readString(CONFIG), "an empty file is not rewritten");

        // A cut-off object can't be parsed, so the default showHud of true stays.
        Files.writeString(CONFIG, "{\"showHud\": fal");
        assertTrue(DradeZaConfig.load().isShowHud());

        Files.writeString(CONFIG, "{\"showHud\": false}");
        config = DradeZaConfig.load();
        assertFalse(config.isShowHud());
        assertTrue(config.isRewardSelected("minecraft:heavy_core"), "no selectedRewardIds keeps the defaults");

        // An empty array is read as no selection, whereas a missing key keeps the 12 defaults.
        Files.writeString(CONFIG, "{\"selectedRewardIds\": []}");
        assertTrue(DradeZaConfig.load().getSelectedRewardIds().isEmpty());
    }
}
