/*
 * Tests the rewards screen opened from the selector's 150,210 button. It has three view tabs, each
 * counting the selected rewards over the rewards shown, and a grid that toggles rewards. Select
 * all and deselect all act only on what the search leaves in view, and back returns to a selector
 * that shows the new selection.
 */
package com.dradeza.client.gui;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dradeza.DradeZaMod;
import com.dradeza.GameTestBase;
import com.dradeza.config.DradeZaConfig;

import net.minecraft.class_342;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The panel sits at 43,5; grid cells start at 57,73, 31 pixels apart across and 30 down. */
class VaultRewardsSelectionScreenTest extends GameTestBase {
    private DradeZaConfig config;

    @BeforeEach
    void openFromTheSelector() {
        client.method_1507(new DradeZaScreen());
        click(150, 210);
        config = DradeZaMod.getConfig();
    }

    private static boolean counts(String selectedInView) {
        return frame(0, 0).contains("text \"Selected in view: " + selectedInView + "\"");
    }

    @Test
    void eachViewCountsItsSelectionAndTheSelectorIsRefreshedOnBack() {
        // The tabs at 200,45 and 300,45 switch views. The 12 defaults count 9 in one view and 5 in
        // the other, so some rewards appear in more than one view.
        assertTrue(counts("12 / 30"));
        click(200, 45);
        assertTrue(counts("9 / 18"));
        click(300, 45);
        assertTrue(counts("5 / 22"));

        // 60,76 falls in the first cell at 57,73; that reward starts selected, so the click
        // removes it and the count drops from 5 to 4.
        click(60, 76);
        assertFalse(config.isRewardSelected("minecraft:bolt_armor_trim_smithing_template"));
        assertTrue(counts("4 / 22"));
        click(250, 215);
        assertTrue(config.isRewardSelected("minecraft:trident"));
        assertTrue(counts("6 / 22"));

        // 340,215 goes back, and the selector draws the trident that was just selected here, so it
        // reloads its grid.
        click(340, 215);
        assertInstanceOf(DradeZaScreen.class, client.field_1755);
        assertTrue(frame(0, 0).contains("item minecraft:trident"));
    }

    @Test
    void selectAllAndDeselectAllTouchOnlyWhatIsShown() {
        click(300, 45);
        // The query has a leading space and capitals, yet it still finds the iron and the diamond
        // axe in this view; neither is selected.
        click(250, 20);
        ((class_342) client.field_1755.getFocused()).type(" AXE");
        assertTrue(counts("0 / 2"));
        // Select all adds only the two axes in view, not the trident that the search leaves out.
        click(80, 215);
        assertTrue(config.isRewardSelected("minecraft:iron_axe") && config.isRewardSelected("minecraft:diamond_axe"));
        assertFalse(config.isRewardSelected("minecraft:trident"));

        // Deselect all clears the two axes and leaves heavy_core, which the search hides,
        // selected.
        click(160, 215);
        assertTrue(counts("0 / 2"));
        assertTrue(config.isRewardSelected("minecraft:heavy_core"));
    }
}
