/*
 * Exercises the selector screen that V opens: the title and tabs, the target count, the item grid
 * and its tooltip, paging by scroll, the search box, the three switch buttons, and the bottom row
 * that clears the selection, opens the rewards screen or closes. Every check goes through clicks
 * at fixed points and the lines a frame draws, so moving a widget breaks these coordinates.
 */
package com.dradeza.client.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dradeza.DradeZaMod;
import com.dradeza.GameTestBase;
import com.dradeza.config.DradeZaConfig;

import net.minecraft.class_342;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The panel sits at 43,10 in the 427 x 240 window; grid cells start at 57,78, 26 pixels apart. */
class DradeZaScreenTest extends GameTestBase {
    private DradeZaConfig config;

    @BeforeEach
    void openTheSelector() {
        press('V');
        tick();
        config = DradeZaMod.getConfig();
    }

    @Test
    void theSelectorListsTogglesScrollsAndSetsTheSwitches() {
        String frame = frame(0, 0);
        assertTrue(frame.contains("text \"✦ Trial Vault Selector ✦\" at 55,24"));
        assertTrue(frame.contains("text \"All Items\" at 305,47"));
        assertTrue(frame.contains("text \"Targets: 12\""));
        // The 12 default targets are sorted by name, so the diamond block comes first, with its
        // icon at 62,83, 5 pixels inside the first cell at 57,78.
        assertTrue(frame.contains("item minecraft:diamond_block at 62,83"), "targets sorted by name");

        // 320,50 is the All Items tab, drawn at 305,47. 60,80 then falls in its first cell, Arrow,
        // and one click selects it with a quiet click sound.
        click(320, 50);
        click(60, 80);
        assertTrue(config.isRewardSelected("minecraft:arrow"));
        assertTrue(client.reports.contains("[sound] minecraft:ui.button.click volume 0.25 pitch 1.0"));
        assertTrue(frame(60, 80).contains("tooltip [Arrow, ✖ Selected as Target (Click to remove), minecraft:arrow] at 60,80"));

        // All Items spans two pages; one scroll step down (amount -1) turns to page 2 and returns
        // true.
        assertTrue(frame(0, 0).contains("text \"1 / 2\""));
        assertTrue(client.field_1755.method_25401(0, 0, 0, -1));
        assertTrue(frame(0, 0).contains("text \"2 / 2\""));

        // 250,25 focuses the search box. Typing core leaves one match, so the second cell's icon
        // spot at 88,83 (26 pixels on from 62) draws nothing.
        click(250, 25);
        ((class_342) client.field_1755.getFocused()).type("core");
        assertTrue(frame(0, 0).contains("item minecraft:heavy_core at 62,83"));
        assertFalse(frame(0, 0).contains("at 88,83"));

        // The three buttons along y 190 switch auto-unlock, auto-switch and the HUD, which all
        // start on.
        click(100, 190);
        click(200, 190);
        click(300, 190);
        assertFalse(config.isAutoUnlockEnabled() || config.isAutoSwitchKey() || config.isShowHud());
        assertTrue(frame(0, 0).contains("text \"Auto-Unlock: OFF\""));
        // 80,210 clears every selected reward. 150,210 opens the rewards screen, and closing it
        // leaves a screen open that 320,210 then closes.
        click(80, 210);
        assertTrue(config.getSelectedRewardIds().isEmpty());
        click(150, 210);
        assertInstanceOf(VaultRewardsSelectionScreen.class, client.field_1755);
        client.field_1755.method_25419();
        click(320, 210);
        assertNull(client.field_1755);
    }

    @Test
    void aClickTogglesOnlyTheCellUnderItAndScrollingStopsAtBothEnds() {
        // The 12 default targets fit on one page, so a scroll down returns false.
        assertFalse(client.field_1755.method_25401(0, 0, 0, -1), "the Targets fit on one page");
        click(120, 50);
        // 82,80 and 60,103 are each one pixel short of the second column at 83 and the second row
        // at 104, so they hit the gaps and the count stays 12; 85,106 lies inside row 2, column 2.
        click(82, 80);
        click(60, 103);
        assertEquals(12, config.getSelectedRewardIds().size(), "the gaps between cells and rows");
        click(85, 106);
        assertTrue(config.isRewardSelected("minecraft:emerald"), "row 2, column 2 of All Vault");

        click(320, 50);
        // On All Items, page 1 can't scroll up, one step down works, and a second step fails on
        // the last page.
        assertFalse(client.field_1755.method_25401(0, 0, 0, 1));
        assertTrue(client.field_1755.method_25401(0, 0, 0, -1));
        assertFalse(client.field_1755.method_25401(0, 0, 0, -1));
    }
}
