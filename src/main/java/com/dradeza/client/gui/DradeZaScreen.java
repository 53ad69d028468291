/*
 * Lets the player choose target rewards in a centered 340 by 220 panel with a search field, five
 * category tabs, a 12 by 3 item grid, three config toggles and action buttons. A search edit or a
 * tab change resets the scroll and calls updateItemList, which asks VaultRewardRegistry for the
 * items matching the current category, the selected IDs and the query, then clamps the scroll
 * offset. Rendering and click handling both recompute cell positions from the same grid origin and
 * scroll offset, so hit-testing matches what is drawn. Clicking a cell toggles that item's ID in
 * the config, and selection marks are read back from the config for each cell on every frame
 * rather than cached.
 */
package com.dradeza.client.gui;

import com.dradeza.DradeZaMod;
import com.dradeza.config.DradeZaConfig;
import com.dradeza.data.VaultRewardRegistry;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1109;
import net.minecraft.class_11909;
import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_7923;

@Environment(EnvType.CLIENT)
public class DradeZaScreen extends class_437 {
    private static final int PANEL_WIDTH = 340;
    private static final int PANEL_HEIGHT = 220;
    /**
     * Cells sit 2 pixels apart, giving a 26-pixel pitch, so twelve columns end at 324 inside the
     * 340-pixel panel. One page holds ROWS * COLUMNS = 36 items.
     */
    private static final int CELL_SIZE = 24;
    private static final int COLUMNS = 12;
    private static final int ROWS = 3;

    private int panelLeft;
    private int panelTop;
    /**
     * Index of the first visible grid row, kept within 0..maxScroll by updateItemList and the
     * scroll handler.
     */
    private int scrollRowOffset = 0;
    
    private class_342 searchField;
    /**
     * Starts on SELECTED, so opening the screen first shows the current targets.
     */
    private VaultRewardRegistry.Category currentCategory = VaultRewardRegistry.Category.SELECTED;
    
    /**
     * Replaced as a whole by updateItemList; rendering and clicking only read it.
     */
    private List<class_1799> displayedItems = new ArrayList<>();

    private class_4185 autoUnlockBtn;
    private class_4185 autoSwitchKeyBtn;
    private class_4185 hudBtn;

    public DradeZaScreen() {
        super(class_2561.method_43470("Trial Vault Reward Selector"));
    }

    @Override
    protected void method_25426() {
        // Every widget position below derives from panelLeft and panelTop, so these two
        // assignments must run first; e.g. a width of 854 gives (854 - 340) / 2 = 257.
        this.panelLeft = (this.field_22789 - PANEL_WIDTH) / 2;
        this.panelTop = (this.field_22790 - PANEL_HEIGHT) / 2;

        // 1. Search Bar
        int searchX = this.panelLeft + 190;
        int searchY = this.panelTop + 10;
        // Starting 190 pixels in and 138 wide, the field ends at 328, leaving a 12-pixel margin
        // inside the 340-pixel panel.
        this.searchField = new class_342(this.field_22793, searchX, searchY, 138, 16, class_2561.method_43470("Search..."));
        this.searchField.method_47404(class_2561.method_43470("Search item...").method_27692(class_124.field_1063));
        // Resetting to the top on each edit means a new result list always opens at its first row,
        // not just clamped to its last page.
        this.searchField.method_1863(text -> {
            this.scrollRowOffset = 0; // Reset scroll on search
            updateItemList();
        });
        this.method_37063(this.searchField);

        // 2. Category Tab Buttons
        int tabWidth = 58;
        int tabHeight = 18;
        int tabSpacing = 4;
        int startX = this.panelLeft + 12;
        int tabY = this.panelTop + 32;

        // Array order is the left-to-right tab order.
        VaultRewardRegistry.Category[] categories = {
                VaultRewardRegistry.Category.SELECTED,
                VaultRewardRegistry.Category.ALL_VAULT,
                VaultRewardRegistry.Category.OMINOUS,
                VaultRewardRegistry.Category.STANDARD,
                VaultRewardRegistry.Category.ALL_ITEMS
        };

        for (int i = 0; i < categories.length; i++) {
            VaultRewardRegistry.Category cat = categories[i];
            // A switch expression over the enum with no default must cover every constant, so
            // adding a Category constant stops this from compiling until it gets a label.
            String label = switch (cat) {
                case SELECTED -> "Targets";
                case ALL_VAULT -> "All Vault";
                case OMINOUS -> "Ominous";
                case STANDARD -> "Standard";
                case ALL_ITEMS -> "All Items";
            };
            // Tabs sit 62 pixels apart, so the fifth tab (i = 4) starts at 12 + 248 = 260 and ends
            // at 318.
            int bx = startX + i * (tabWidth + tabSpacing);
            // cat is a fresh local on each iteration, so each tab's lambda captures its own
            // category.
            class_4185 btn = class_4185.method_46430(class_2561.method_43470(label), b -> {
                this.currentCategory = cat;
                this.scrollRowOffset = 0;
                updateItemList();
            }).method_46434(bx, tabY, tabWidth, tabHeight).method_46431();
            this.method_37063(btn);
        }

        // 3. Bottom Toggles
        DradeZaConfig config = DradeZaMod.getConfig();
        
        // The toggles sit 48 pixels above the panel bottom and the action row 22 pixels lower, so
        // action buttons end at 172 + 22 + 18 = 212, 8 pixels above the bottom edge.
        int bottomY = this.panelTop + PANEL_HEIGHT - 48;
        // Each toggle changes the config first, then rebuilds its label from the config, so the
        // label shows the state after the change.
        this.autoUnlockBtn = class_4185.method_46430(getAutoUnlockText(), b -> {
            config.toggleAutoUnlock();
            b.method_25355(getAutoUnlockText());
        }).method_46434(this.panelLeft + 12, bottomY, 100, 18).method_46431();
        this.method_37063(this.autoUnlockBtn);

        this.autoSwitchKeyBtn = class_4185.method_46430(getAutoSwitchText(), b -> {
            config.setAutoSwitchKey(!config.isAutoSwitchKey());
            b.method_25355(getAutoSwitchText());
        }).method_46434(this.panelLeft + 116, bottomY, 104, 18).method_46431();
        this.method_37063(this.autoSwitchKeyBtn);

        this.hudBtn = class_4185.method_46430(getHudText(), b -> {
            config.setShowHud(!config.isShowHud());
            b.method_25355(getHudText());
        }).method_46434(this.panelLeft + 224, bottomY, 104, 18).method_46431();
        this.method_37063(this.hudBtn);

        // 4. Action Buttons
        int bottomRow2Y = bottomY + 22;

        // Clear
        class_4185 clearBtn = class_4185.method_46430(class_2561.method_43470("Clear All").method_27692(class_124.field_1061), b -> {
            // The list is refreshed so the Targets tab empties at once; on other tabs the grid
            // stays and the marks disappear because they are read from the config on each frame.
            config.clearRewards();
            updateItemList();
        }).method_46434(this.panelLeft + 12, bottomRow2Y, 68, 18).method_46431();
        this.method_37063(clearBtn);

        // Select Rares
        class_4185 selectRaresBtn = class_4185.method_46430(class_2561.method_43470("Select Rares").method_27692(class_124.field_1065), b -> {
            // The new screen receives this screen, so it can refer back to it; a null client is
            // skipped.
            if (this.field_22787 != null) {
                this.field_22787.method_1507(new VaultRewardsSelectionScreen(this));
            }
        }).method_46434(this.panelLeft + 84, bottomRow2Y, 86, 18).method_46431();
        this.method_37063(selectRaresBtn);

        // Done
        class_4185 doneBtn = class_4185.method_46430(class_2561.method_43470("Done").method_27692(class_124.field_1060), b -> {
            this.method_25419();
        }).method_46434(this.panelLeft + PANEL_WIDTH - 84, bottomRow2Y, 72, 18).method_46431();
        this.method_37063(doneBtn);

        // Load initial filtered items
        updateItemList();
    }

    /**
     * The three label builders read the config on every call, so they serve both for the initial
     * label and for the relabel after each toggle.
     */
    private class_2561 getAutoUnlockText() {
        boolean on = DradeZaMod.getConfig().isAutoUnlockEnabled();
        return class_2561.method_43470("Auto-Unlock: ").method_10852(class_2561.method_43470(on ? "ON" : "OFF").method_27695(on ? class_124.field_1060 : class_124.field_1061, class_124.field_1067));
    }

    private class_2561 getAutoSwitchText() {
        boolean on = DradeZaMod.getConfig().isAutoSwitchKey();
        return class_2561.method_43470("Auto-Key: ").method_10852(class_2561.method_43470(on ? "ON" : "OFF").method_27695(on ? class_124.field_1060 : class_124.field_1061, class_124.field_1067));
    }

    private class_2561 getHudText() {
        boolean on = DradeZaMod.getConfig().isShowHud();
        return class_2561.method_43470("HUD: ").method_10852(class_2561.method_43470(on ? "ON" : "OFF").method_27695(on ? class_124.field_1060 : class_124.field_1061, class_124.field_1067));
    }

    /**
     * Safe to call before the search field exists, in which case an empty query is used.
     */
    public void updateItemList() {
        String query = this.searchField != null ? this.searchField.method_1882() : "";
        DradeZaConfig config = DradeZaMod.getConfig();
        this.displayedItems = VaultRewardRegistry.getItemsForCategory(
                this.currentCategory,
                config.getSelectedRewardIds(),
                query
        );
        
        // Bounds check scroll offset
        int totalRows = (int) Math.ceil((double) this.displayedItems.size() / COLUMNS);
        int maxScroll = Math.max(0, totalRows - ROWS);
        if (this.scrollRowOffset > maxScroll) {
            this.scrollRowOffset = maxScroll;
        }
    }

    /**
     * Draw order matters: the panel fill and border come first, super then draws the widgets on
     * top, then titles and the grid, and the tooltip last so it covers everything else.
     */
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float deltaTicks) {
        // Draw main panel container
        context.method_25294(this.panelLeft, this.panelTop, this.panelLeft + PANEL_WIDTH, this.panelTop + PANEL_HEIGHT, 0xF0121722); // Dark Charcoal semi-transparent
        
        // Custom border
        int borderColor = 0xFF35889E; // Sleek cyan/teal
        drawBoxOutline(context, this.panelLeft, this.panelTop, PANEL_WIDTH, PANEL_HEIGHT, borderColor);

        super.method_25394(context, mouseX, mouseY, deltaTicks);

        // Draw Header Title
        class_2561 title = class_2561.method_43470("✦ Trial Vault Selector ✦").method_27695(class_124.field_1065, class_124.field_1067);
        context.method_27535(this.field_22793, title, this.panelLeft + 12, this.panelTop + 14, 0xFFFFFFFF);

        // Show count of targets
        DradeZaConfig config = DradeZaMod.getConfig();
        // Counts every selected ID in the config, which can differ from the number of cells shown
        // under a category or search filter.
        String targetCount = "Targets: " + config.getSelectedRewardIds().size();
        context.method_27535(this.field_22793, class_2561.method_43470(targetCount).method_27692(class_124.field_1080), this.panelLeft + 12, this.panelTop + 56, 0xFFAAAAAA);

        // Draw Grid Items
        int gridStartX = this.panelLeft + 14;
        int gridStartY = this.panelTop + 68;

        class_1799 hoveredStack = null;

        // One page covers ROWS * COLUMNS = 36 items starting at the scrolled row; with 50 items
        // and offset 2 it draws indices 24..49, leaving the last row with 2 items.
        int startIndex = this.scrollRowOffset * COLUMNS;
        int endIndex = Math.min(this.displayedItems.size(), startIndex + (ROWS * COLUMNS));

        for (int i = startIndex; i < endIndex; i++) {
            int slotIndex = i - startIndex;
            int col = slotIndex % COLUMNS;
            int row = slotIndex / COLUMNS;

            int slotX = gridStartX + col * (CELL_SIZE + 2);
            // The third row starts at panelTop + 68 + 52 = 120 and ends at 144, clear of the
            // toggle row at 172.
            int slotY = gridStartY + row * (CELL_SIZE + 2);

            class_1799 stack = this.displayedItems.get(i);
            
            // Is this item checked as a target?
            class_2960 itemId = class_7923.field_41178.method_10221(stack.method_7909());
            // Selection is keyed by the registry ID string, so the same check serves every
            // category.
            boolean isSelected = itemId != null && config.isRewardSelected(itemId.toString());
            
            // If Category is SELECTED, everything displayed is selected.
            // If Category is ALL/OMINOUS/STANDARD, selected items have colored accent.

            // Hover detection
            boolean isHovered = mouseX >= slotX && mouseX < slotX + CELL_SIZE && mouseY >= slotY && mouseY < slotY + CELL_SIZE;
            if (isHovered) {
                hoveredStack = stack;
            }

            // Draw slot frame background
            int cellBg = isSelected ? 0xFF2A1515 : 0xFF1C2230; // Dark red tint for selected items
            // Hover only brightens the background; selection keeps its red tint whether hovered or
            // not.
            if (isHovered) {
                cellBg = isSelected ? 0xFF441818 : 0xFF2A3449; // Active hover color
            }
            
            context.method_25294(slotX, slotY, slotX + CELL_SIZE, slotY + CELL_SIZE, cellBg);
            
            // Selected takes precedence, so a hovered selected cell keeps the red border.
            int slotBorder = isSelected ? 0xFFFF3333 : (isHovered ? 0xFF88AAFF : 0xFF313B4E); // Red border for selected, light blue for hover
            drawBoxOutline(context, slotX, slotY, CELL_SIZE, CELL_SIZE, slotBorder);

            // Draw item
            context.method_51427(stack, slotX + 5, slotY + 5);

            // If selected, draw a cross mark in the top left corner
            if (isSelected) {
                context.method_27535(this.field_22793, class_2561.method_43470("✖").method_27695(class_124.field_1061, class_124.field_1067), slotX + 2, slotY + 2, 0xFFFF2222);
            }
        }

        // Show scroll indicator if more items
        int totalRows = (int) Math.ceil((double) this.displayedItems.size() / COLUMNS);
        if (totalRows > ROWS) {
            String scrollText = String.format("%d / %d", this.scrollRowOffset + 1, Math.max(1, totalRows - ROWS + 1));
            context.method_27535(this.field_22793, class_2561.method_43470(scrollText).method_27692(class_124.field_1080), this.panelLeft + PANEL_WIDTH - 50, this.panelTop + 56, 0xFF888888);
        }

        // Draw Tooltip for hovered item
        if (hoveredStack != null) {
            List<class_2561> tooltip = new ArrayList<>();
            tooltip.add(hoveredStack.method_7964());
            
            // The tooltip looks the selection up again by ID, so its wording matches the cell's
            // mark on the same frame.
            class_2960 id = class_7923.field_41178.method_10221(hoveredStack.method_7909());
            if (id != null) {
                boolean selected = config.isRewardSelected(id.toString());
                if (selected) {
                    tooltip.add(class_2561.method_43470("✖ Selected as Target (Click to remove)").method_27692(class_124.field_1061));
                } else {
                    tooltip.add(class_2561.method_43470("Click to select as Target").method_27692(class_124.field_1060));
                }
                tooltip.add(class_2561.method_43470(id.toString()).method_27692(class_124.field_1063));
            }
            
            context.method_51434(this.field_22793, tooltip, mouseX, mouseY);
        }
    }

    @Override
    public boolean method_25402(class_11909 click, boolean doubled) {
        // Widgets get the click first, so the grid is hit-tested only when no button or the search
        // field takes it.
        if (super.method_25402(click, doubled)) {
            return true; // Consumed by searchbar or other buttons
        }

        double mx = click.comp_4798();
        double my = click.comp_4799();

        // Check items grid click
        int gridStartX = this.panelLeft + 14;
        int gridStartY = this.panelTop + 68;

        int startIndex = this.scrollRowOffset * COLUMNS;
        int endIndex = Math.min(this.displayedItems.size(), startIndex + (ROWS * COLUMNS));

        for (int i = startIndex; i < endIndex; i++) {
            int slotIndex = i - startIndex;
            int col = slotIndex % COLUMNS;
            int row = slotIndex / COLUMNS;

            int slotX = gridStartX + col * (CELL_SIZE + 2);
            int slotY = gridStartY + row * (CELL_SIZE + 2);

            if (mx >= slotX && mx < slotX + CELL_SIZE && my >= slotY && my < slotY + CELL_SIZE) {
                // Clicked this item! Toggle selection.
                class_1799 stack = this.displayedItems.get(i);
                class_2960 itemId = class_7923.field_41178.method_10221(stack.method_7909());
                
                if (itemId != null) {
                    DradeZaConfig config = DradeZaMod.getConfig();
                    // Toggling adds the ID when absent and removes it when present, according to
                    // the tooltip text.
                    config.toggleReward(itemId.toString());
                    
                    // Play UI button click
                    if (this.field_22787 != null) {
                        this.field_22787.method_1483().method_4873(class_1109.method_47978(class_3417.field_15015, 1.0F));
                    }
                    
                    // Refresh list if current category is SELECTED
                    if (this.currentCategory == VaultRewardRegistry.Category.SELECTED) {
                        updateItemList();
                    }
                }
                // A click inside a cell is consumed even when the item has no ID.
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        int totalRows = (int) Math.ceil((double) this.displayedItems.size() / COLUMNS);
        int maxScroll = Math.max(0, totalRows - ROWS);

        // Each scroll event moves exactly one row regardless of its magnitude; at either bound the
        // event is passed on to super instead.
        if (verticalAmount > 0 && this.scrollRowOffset > 0) {
            this.scrollRowOffset--;
            return true;
        } else if (verticalAmount < 0 && this.scrollRowOffset < maxScroll) {
            this.scrollRowOffset++;
            return true;
        }

        return super.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount);
    }

    /**
     * Unlike the HUD version, the side strips span y + 1 to y + height - 1, so each corner pixel
     * is drawn only once, by the top or bottom strip.
     */
    private static void drawBoxOutline(class_332 context, int x, int y, int width, int height, int color) {
        context.method_25294(x, y, x + width, y + 1, color); // top
        context.method_25294(x, y + height - 1, x + width, y + height, color); // bottom
        context.method_25294(x, y + 1, x + 1, y + height - 1, color); // left
        context.method_25294(x + width - 1, y + 1, x + width, y + height - 1, color); // right
    }
}
