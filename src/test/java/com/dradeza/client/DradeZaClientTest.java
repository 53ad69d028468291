/*
 * Checks the client entrypoint's wiring through the running game: the three key bindings it
 * registers, with their keys and category, the tick callback that picks up the vault, the HUD
 * callback that draws it, and what each key does. Each press only acts once the following tick
 * runs, so every press is followed by tick before anything is checked.
 */
package com.dradeza.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dradeza.GameTestBase;
import com.dradeza.client.gui.DradeZaScreen;

import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import net.minecraft.class_304;

import org.junit.jupiter.api.Test;

class DradeZaClientTest extends GameTestBase {

    @Test
    void theClientEntrypointRegistersTheKeysAndTheTickAndHudCallbacks() {
        // The list follows registration order, so registering the keys in another order fails this
        // check even with the same bindings.
        assertEquals(List.of("key.dradeza.open_gui on key V in dradeza:general",
                        "key.dradeza.toggle_auto on key H in dradeza:general",
                        "key.dradeza.lock_vault on key B in dradeza:general"),
                class_304.keys().stream().map(Object::toString).toList());
        String frame = tick();
        assertTrue(VaultTracker.getInstance().hasTarget(), "the tick callback tracks the vault");
        assertTrue(frame.contains("TRIAL VAULT"), "the HUD callback draws it");
    }

    @Test
    void keyVOpensTheSelector() {
        press('V');
        tick();
        assertInstanceOf(DradeZaScreen.class, client.field_1755);
    }

    @Test
    void keyHFlipsAutoUnlockSavesItAndSaysSo() throws IOException {
        press('H');
        tick();
        assertTrue(client.reports.contains("[action bar] [Trial Selector] Auto-Unlock: DISABLED"));
        // Pitch 0.8 goes with turning auto-unlock off and pitch 1.4 with turning it back on below,
        // and each flip is saved to the config file at once.
        assertTrue(client.reports.contains("[sound] minecraft:ui.button.click volume 0.8 pitch 0.8"));
        assertTrue(Files.readString(CONFIG).contains("\"autoUnlockEnabled\": false"));

        press('H');
        tick();
        assertTrue(client.reports.contains("[action bar] [Trial Selector] Auto-Unlock: ENABLED"));
        assertTrue(client.reports.contains("[sound] minecraft:ui.button.click volume 0.8 pitch 1.4"));
    }

    @Test
    void keyBLocksOntoTheTargetAndDropsTheLock() {
        // The first tick picks up a target, so B then has a vault to lock onto.
        tick();
        press('B');
        tick();
        assertTrue(VaultTracker.getInstance().isLocked());
        // Only the newest report is compared, so any lines the ticks reported earlier don't
        // matter.
        assertEquals("[action bar] ✦ Locked onto target Vault!", client.reports.get(client.reports.size() - 1));

        press('B');
        tick();
        assertFalse(VaultTracker.getInstance().isLocked());
        assertEquals("[action bar] ✦ Vault target unlocked.", client.reports.get(client.reports.size() - 1));
    }
}
