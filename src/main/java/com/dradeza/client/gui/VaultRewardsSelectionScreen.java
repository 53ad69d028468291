/*
 * Shows a centred panel where the player picks which vault reward items count as targets, stored
 * as item id strings in DradeZaConfig. ViewMode chooses one of three VaultRewardRegistry lists,
 * and updateItemList filters it by the search text into displayedItems. That one list drives the
 * grid drawing, click hit-testing, scrolling, the selected counter and the bulk buttons. Each
 * change to the selection goes through the config and is followed by updateItemList. Closing
 * returns to the parent screen, refreshing it first when it is a DradeZaScreen.
 */
package com.dradeza.client.gui;

import com.dradeza.DradeZaMod;
import com.dradeza.config.DradeZaConfig;
import com.dradeza.data.VaultRewardRegistry;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1109;
import net.minecraft.class_11909;
import net.minecraft.class_124;
import net.minecraft.class_1792;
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
public class VaultRewardsSelectionScreen extends class_437 {

    /**
     * Screen restored by method_25419, and refreshed there when it is a DradeZaScreen.
     */
    private final class_437 parent;
    
    /**
     * View mode selector for vault rewards list.
     */
    @Environment(EnvType.CLIENT)
    public enum ViewMode {
        ALL("All Vault Drops"),
        OMINOUS("Ominous Vault"),
        STANDARD("Standard Vault");

        private final String label;
        ViewMode(String label) { this.label = label; }
        public String getLabel() { return label; }
    }
    
    /**
     * Picks the source list in updateItemList; starts at ALL, and each tab button replaces it and
     * resets scrolling.
     */
    private ViewMode currentMode = ViewMode.ALL;
    
    // Panel customizations
    private static final int PANEL_WIDTH = 340;
    private static final int PANEL_HEIGHT = 230;
    
    // Grid customizations
    private static final int CELL_SIZE = 26;
    /**
     * With ROWS this gives 40 visible cells, and one scroll step moves a whole row of 10 items.
     */
    private static final int COLUMNS = 10;
    private static final int ROWS = 4;
    
    /**
     * Recomputed in method_25426; all drawing and click offsets are relative to these, so render
     * and click code must use the same offsets.
     */
    private int panelLeft;
    private int panelTop;
    /**
     * Number of grid rows scrolled past; method_25401 keeps it between 0 and max(0, totalRows -
     * ROWS).
     */
    private int scrollRowOffset = 0;
    private class_342 searchField;
    
    // Filtered items currently displayed
    private final List<class_1799> displayedItems = new ArrayList<>();

    public VaultRewardsSelectionScreen(class_437 parent) {
        super(class_2561.method_43470("Vault Rewards Selection"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        // Centres the panel, for example a width of 854 gives a left edge of (854 - 340) / 2 =
        // 257.
        panelLeft = (this.field_22789 - PANEL_WIDTH) / 2;
        panelTop = (this.field_22790 - PANEL_HEIGHT) / 2;

        // Create search field in the header area
        int searchX = panelLeft + 190;
        int searchY = panelTop + 10;
        searchField = new class_342(this.field_22793, searchX, searchY, 138, 16,
                class_2561.method_43470("Search..."));
        searchField.method_47404(class_2561.method_43470("Search drop...").method_27692(class_124.field_1063));
        // Scrolling resets before filtering because a shorter list could leave startIndex past its
        // end, and the grid loop would then draw nothing.
        searchField.method_1863(query -> {
            scrollRowOffset = 0;
            updateItemList();
        });
        this.method_37063(searchField);

        // Add view mode buttons in the header
        ViewMode[] modes = ViewMode.values();
        int tabWidth = 98;
        int tabHeight = 18;
        int tabSpacing = 6;
        
        int startX = panelLeft + 12;
        int tabY = panelTop + 32;

        // Tabs step by 104 pixels, landing at offsets 12, 116 and 220 from panelLeft; each lambda
        // captures its own mode.
        for (int i = 0; i < modes.length; i++) {
            ViewMode mode = modes[i];
            int bx = startX + i * (tabWidth + tabSpacing);
            
            class_4185 btn = class_4185.method_46430(class_2561.method_43470(mode.getLabel()), b -> {
                currentMode = mode;
                scrollRowOffset = 0;
                updateItemList();
            })
            .method_46434(bx, tabY, tabWidth, tabHeight)
            .method_46431();
            this.method_37063(btn);
        }

        // Global selection actions at bottom of panel
        int bottomY = panelTop + PANEL_HEIGHT - 28;

        // Adds the id of every item in the current filtered view, saves the config, then rebuilds
        // the list for the same mode and query.
        class_4185 selectAllBtn = class_4185.method_46430(class_2561.method_43470("Select All").method_27692(class_124.field_1060), b -> {
            DradeZaConfig config = DradeZaMod.getConfig();
            for (class_1799 stack : displayedItems) {
                class_2960 id = class_7923.field_41178.method_10221(stack.method_7909());
                if (id != null) {
                    config.getSelectedRewardIds().add(id.toString());
                }
            }
            config.save();
            playClickSound();
            updateItemList();
        })
        .method_46434(panelLeft + 12, bottomY, 74, 18)
        .method_46431();
        this.method_37063(selectAllBtn);

        // Mirrors Select All, removing only the ids of items in the current view and leaving other
        // selections untouched.
        class_4185 deselectAllBtn = class_4185.method_46430(class_2561.method_43470("Deselect All").method_27692(class_124.field_1061), b -> {
            DradeZaConfig config = DradeZaMod.getConfig();
            for (class_1799 stack : displayedItems) {
                class_2960 id = class_7923.field_41178.method_10221(stack.method_7909());
                if (id != null) {
                    config.getSelectedRewardIds().remove(id.toString());
                }
            }
            config.save();
            playClickSound();
            updateItemList();
        })
        .method_46434(panelLeft + 90, bottomY, 80, 18)
        .method_46431();
        this.method_37063(deselectAllBtn);

        // Adds a fixed set of ids without clearing the existing selection, so the preset only
        // extends what is already chosen.
        class_4185 selectRaresPresetBtn = class_4185.method_46430(class_2561.method_43470("Select Rares Only").method_27692(class_124.field_1065), b -> {
            DradeZaConfig config = DradeZaMod.getConfig();
            config.getSelectedRewardIds().add("minecraft:heavy_core");
            config.getSelectedRewardIds().add("minecraft:enchanted_golden_apple");
            config.getSelectedRewardIds().add("minecraft:flow_armor_trim_smithing_template");
            config.getSelectedRewardIds().add("minecraft:bolt_armor_trim_smithing_template");
            config.getSelectedRewardIds().add("minecraft:flow_banner_pattern");
            config.getSelectedRewardIds().add("minecraft:guster_banner_pattern");
            config.getSelectedRewardIds().add("minecraft:music_disc_creator");
            config.getSelectedRewardIds().add("minecraft:music_disc_precipice");
            config.getSelectedRewardIds().add("minecraft:trident");
            config.getSelectedRewardIds().add("minecraft:diamond_block");
            config.save();
            playClickSound();
            updateItemList();
        })
        .method_46434(panelLeft + 174, bottomY, 96, 18)
        .method_46431();
        this.method_37063(selectRaresPresetBtn);

        // Routes through method_25419 so the parent refresh happens exactly as it does when the
        // screen is closed any other way.
        class_4185 backBtn = class_4185.method_46430(class_2561.method_43470("Back").method_27692(class_124.field_1075), b -> method_25419())
            .method_46434(panelLeft + PANEL_WIDTH - 64, bottomY, 52, 18)
            .method_46431();
        this.method_37063(backBtn);

        // Runs after searchField is assigned, so the first build reads the field's text.
        updateItemList();
    }

    /**
     * A null searchField yields an empty query, which disables filtering. An item is kept when its
     * lowercased display name or registry id contains the trimmed, lowercased query, so the query
     * "core" matches the id minecraft:heavy_core.
     */
    private void updateItemList() {
        displayedItems.clear();
        String query = searchField != null ? searchField.method_1882().toLowerCase(Locale.ROOT).trim() : "";
        
        List<class_1792> sourceItems = switch (currentMode) {
            case ALL -> VaultRewardRegistry.ALL_VAULT_REWARDS;
            case OMINOUS -> VaultRewardRegistry.OMINOUS_REWARDS;
            case STANDARD -> VaultRewardRegistry.STANDARD_REWARDS;
        };

        for (class_1792 item : sourceItems) {
            class_1799 stack = new class_1799(item);
            if (!query.isEmpty()) {
                String name = stack.method_7964().getString().toLowerCase(Locale.ROOT);
                String id = class_7923.field_41178.method_10221(item).toString().toLowerCase(Locale.ROOT);
                if (!name.contains(query) && !id.contains(query)) {
                    continue;
                }
            }
            displayedItems.add(stack);
        }
    }

    @Override
    public void method_25419() {
        // With no field_22787 nothing happens and the screen stays open.
        if (this.field_22787 != null) {
            // Refreshes the parent's list before switching to it so the parent shows the selection
            // changes made here.
            if (parent instanceof DradeZaScreen screen) {
                screen.updateItemList();
            }
            this.field_22787.method_1507(parent);
        }
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float deltaTicks) {
        // Draw darkened panel overlay background with transparency
        context.method_25294(panelLeft, panelTop, panelLeft + PANEL_WIDTH, panelTop + PANEL_HEIGHT, 0xF0121722);
        
        // Panel trim border
        drawBoxOutline(context, panelLeft, panelTop, PANEL_WIDTH, PANEL_HEIGHT, 0xFF35889E);

        super.method_25394(context, mouseX, mouseY, deltaTicks);

        // Header Title
        class_2561 title = class_2561.method_43470("\u2726 Vault Rewards Selection \u2726")
            .method_27695(class_124.field_1065, class_124.field_1067);
        context.method_27535(this.field_22793, title, panelLeft + 12, panelTop + 14, 0xFFFFFFFF);

        // Counter of selected items in the current view
        DradeZaConfig config = DradeZaMod.getConfig();
        // Counts only items in the current filtered view, so the number is per view, not the total
        // selection.
        int selectedCount = 0;
        for (class_1799 stack : displayedItems) {
            class_2960 id = class_7923.field_41178.method_10221(stack.method_7909());
            if (id != null && config.isRewardSelected(id.toString())) {
                selectedCount++;
            }
        }
        
        String countInfo = String.format("Selected in view: %d / %d", selectedCount, displayedItems.size());
        context.method_27535(this.field_22793, class_2561.method_43470(countInfo).method_27692(class_124.field_1080), panelLeft + 12, panelTop + 56, 0xFFAAAAAA);

        // Render inventory grid slots
        int gridStartX = panelLeft + 14;
        int gridStartY = panelTop + 68;
        
        // At scrollRowOffset 2, startIndex is 20 and endIndex is min(size, 60), so at most 40
        // stacks are drawn.
        int startIndex = scrollRowOffset * COLUMNS;
        int endIndex = Math.min(displayedItems.size(), startIndex + (COLUMNS * ROWS));

        class_1799 hoveredStack = null;

        for (int i = startIndex; i < endIndex; i++) {
            int slotIndex = i - startIndex;
            int col = slotIndex % COLUMNS;
            int row = slotIndex / COLUMNS;

            // Cells step 31 pixels across and 30 down. The last column ends at offset 319 inside
            // the 340-wide panel, and the fourth row ends at 184, above the buttons at 202.
            int slotX = gridStartX + col * (CELL_SIZE + 5);
            int slotY = gridStartY + row * (CELL_SIZE + 4);

            class_1799 stack = displayedItems.get(i);
            class_2960 itemId = class_7923.field_41178.method_10221(stack.method_7909());
            boolean isSelected = itemId != null && config.isRewardSelected(itemId.toString());

            // Check mouse hover
            boolean isHovered = mouseX >= slotX && mouseX < slotX + CELL_SIZE && mouseY >= slotY && mouseY < slotY + CELL_SIZE;
            if (isHovered) {
                hoveredStack = stack;
            }

            // Background slot color
            int cellBg = isSelected ? 0xFF2A1515 : 0xFF1B2332;
            if (isHovered) {
                cellBg = isSelected ? 0xFF441818 : 0xFF26334A;
            }

            context.method_25294(slotX, slotY, slotX + CELL_SIZE, slotY + CELL_SIZE, cellBg);
            
            // Slot outline
            int slotBorder = isSelected ? 0xFFFF3333 : (isHovered ? 0xFF88AAFF : 0xFF35445E);
            drawBoxOutline(context, slotX, slotY, CELL_SIZE, CELL_SIZE, slotBorder);

            // Render item visual slot
            context.method_51427(stack, slotX + 5, slotY + 5);

            // Draw a red cross marker in the top left corner if selected
            if (isSelected) {
                context.method_27535(this.field_22793, class_2561.method_43470("\u2716").method_27695(class_124.field_1061, class_124.field_1067), slotX + 2, slotY + 2, 0xFFFF2222);
            }
        }

        // Draw scroll indicators if needed
        int totalRows = (int) Math.ceil((double) displayedItems.size() / COLUMNS);
        if (totalRows > ROWS) {
            String scrollText = String.format("%d / %d", scrollRowOffset + 1, Math.max(1, totalRows - ROWS + 1));
            context.method_27535(this.field_22793, class_2561.method_43470(scrollText).method_27692(class_124.field_1080), panelLeft + PANEL_WIDTH - 54, panelTop + 56, 0xFF888888);
        }

        // Render tooltip for hovered grid cell
        if (hoveredStack != null) {
            List<class_2561> tooltip = new ArrayList<>();
            tooltip.add(hoveredStack.method_7964());
            class_2960 id = class_7923.field_41178.method_10221(hoveredStack.method_7909());
            if (id != null) {
                boolean selected = config.isRewardSelected(id.toString());
                if (selected) {
                    tooltip.add(class_2561.method_43470("\u2716 Selected as Target (Click to remove)").method_27692(class_124.field_1061));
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
        // Widgets get the click first, so clicks on buttons or the search field never toggle a
        // cell.
        if (super.method_25402(click, doubled)) return true;

        double mx = click.comp_4798();
        double my = click.comp_4799();

        // Check grid slot selections
        int gridStartX = panelLeft + 14;
        int gridStartY = panelTop + 68;
        int startIndex = scrollRowOffset * COLUMNS;
        int endIndex = Math.min(displayedItems.size(), startIndex + (COLUMNS * ROWS));

        // Repeats the render method's grid geometry; the two must stay identical or clicks land on
        // the wrong item.
        for (int i = startIndex; i < endIndex; i++) {
            int slotIndex = i - startIndex;
            int col = slotIndex % COLUMNS;
            int row = slotIndex / COLUMNS;

            int slotX = gridStartX + col * (CELL_SIZE + 5);
            int slotY = gridStartY + row * (CELL_SIZE + 4);

            if (mx >= slotX && mx < slotX + CELL_SIZE && my >= slotY && my < slotY + CELL_SIZE) {
                class_1799 stack = displayedItems.get(i);
                class_2960 itemId = class_7923.field_41178.method_10221(stack.method_7909());
                if (itemId != null) {
                    DradeZaConfig config = DradeZaMod.getConfig();
                    config.toggleReward(itemId.toString());
                    playClickSound();
                    updateItemList();
                }
                // The click is consumed even when the item has no id, so nothing beneath the cell
                // reacts.
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        // maxScroll is the number of rows beyond the four visible, never below 0.
        int totalRows = (int) Math.ceil((double) displayedItems.size() / COLUMNS);
        int maxScroll = Math.max(0, totalRows - ROWS);

        // Positive verticalAmount scrolls up; each event moves one row whatever its size, and at
        // either limit the event falls through to super.
        if (verticalAmount > 0 && scrollRowOffset > 0) {
            scrollRowOffset--;
            return true;
        } else if (verticalAmount < 0 && scrollRowOffset < maxScroll) {
            scrollRowOffset++;
            return true;
        }

        return super.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount);
    }

    /**
     * Plays the UI click sound only when field_22787 is present.
     */
    private void playClickSound() {
        if (this.field_22787 != null) {
            this.field_22787.method_1483().method_4873(class_1109.method_47978(class_3417.field_15015, 1.0f));
        }
    }

    /**
     * Draws four 1-pixel strips. Top and bottom span the full width, while the sides skip the
     * corner pixels so no pixel is filled twice, which matters for translucent colours.
     */
    private static void drawBoxOutline(class_332 context, int x, int y, int width, int height, int color) {
        context.method_25294(x, y, x + width, y + 1, color);
        context.method_25294(x, y + height - 1, x + width, y + height, color);
        context.method_25294(x, y + 1, x + 1, y + height - 1, color);
        context.method_25294(x + width - 1, y + 1, x + width, y + height - 1, color);
    }
}
