/*
 * Checks the lines the HUD draws for the tracked vault, read from the frame after each tick: a
 * title row, the auto-unlock state with the distance, an item row for the displayed reward and a
 * key row. The rows sit 24 pixels apart, at y 34 and y 58 for the icons, and each row's text is 22
 * pixels right of and 4 below its icon.
 */
package com.dradeza.client.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dradeza.DradeZaMod;
import com.dradeza.GameTestBase;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_243;
import net.minecraft.class_9197;
import net.minecraft.class_9206;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.Test;

class DradeZaHudTest extends GameTestBase {

    @Test
    void theHudShowsTheVaultAutoUnlockTheItemAndTheKey() {
        // The item is displayed before the tick, so that one tick both reads it and draws it; ✖
        // marks a name that is a selected target.
        display(class_1802.field_49813);
        assertEquals(String.join("\n",
                "text \"✦ TRIAL VAULT\" at 20,18",
                "text \"Auto: ACTIVE (3.0m)\" at 100,18",
                "item minecraft:heavy_core at 20,34",
                "text \"✖ Heavy Core\" at 42,38",
                "item minecraft:trial_key at 20,58",
                "text \"Key: Ready in Hand\" at 42,62"), tick());
    }

    @Test
    void theTitleAndTheItemRowFollowTheVault() {
        Main.setVault(client, class_9197.field_50171, true);
        tick();
        // B is pressed after a tick, so a target exists to lock onto; the title then shows OMINOUS
        // VAULT with [LOCKED], and the key row shows the ominous key.
        press('B');
        String frame = tick();
        assertTrue(frame.contains("\"✦ OMINOUS VAULT [LOCKED]\""));
        assertTrue(frame.contains("item minecraft:ominous_trial_key"));

        // In the active state with no item displayed, the item row shows the waiting line; each
        // other state set below replaces that row with its own line.
        assertTrue(tick().contains("\"Waiting for item cycle...\""));
        Main.setVault(client, class_9197.field_48857, class_9206.field_48899);
        assertTrue(tick().contains("\"Vault Inactive (Already Looted)\""));
        Main.setVault(client, class_9197.field_48857, class_9206.field_48901);
        assertTrue(tick().contains("\"Unlocking Reward...\""));
        Main.setVault(client, class_9197.field_48857, class_9206.field_48902);
        assertTrue(tick().contains("\"Ejecting Items...\""));

        Main.setVault(client, class_9197.field_48857, class_9206.field_48900);
        // Back in the active state, an item that isn't selected shows its bare name with no ✖.
        display(class_1802.field_8477);
        assertTrue(tick().contains("text \"Diamond\" at 42,38"), "an item that isn't a target is not marked");
    }

    @Test
    void theKeyRowSaysHeldInTheInventoryOrNone() {
        // With auto-switch off, the key in slot 9 counts as in the inventory. A copy in slot 0,
        // which the player holds here, counts as ready, and with both slots emptied there is no
        // key.
        DradeZaMod.getConfig().setAutoSwitchKey(false);
        assertTrue(tick().contains("\"Key: In Inventory (Auto-Switch)\""));
        client.field_1724.method_31548().setStack(0, client.field_1724.method_31548().method_5438(9));
        assertTrue(tick().contains("\"Key: Ready in Hand\""));
        client.field_1724.method_31548().setStack(0, class_1799.field_8037);
        client.field_1724.method_31548().setStack(9, class_1799.field_8037);
        assertTrue(tick().contains("\"Key: None Available\""));
    }

    @Test
    void nothingIsDrawnWhenTheHudIsHiddenSwitchedOffOrWithoutTarget() {
        // Three ways to an empty frame: field_1842 set true, showHud off, and a view behind the
        // player, so the tick finds no vault.
        client.field_1690.field_1842 = true;
        assertEquals("", tick());
        client.field_1690.field_1842 = false;
        DradeZaMod.getConfig().setShowHud(false);
        assertEquals("", tick());
        DradeZaMod.getConfig().setShowHud(true);
        client.field_1724.lookAt(new class_243(0.5, 65.62, -5));
        assertEquals("", tick());
    }
}
