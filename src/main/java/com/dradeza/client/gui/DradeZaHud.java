/*
 * Draws a fixed 210 by 72 pixel status panel near the top-left corner on each call. It draws only
 * when the client exists, its hide-HUD flag is off, the config's HUD toggle is on and the
 * VaultTracker singleton reports a target. Every value shown is read fresh from the tracker and
 * the config, so the class keeps no state between frames. The panel stacks three rows: a header
 * with vault type, lock and auto-unlock status and distance; the cycled reward item or a
 * vault-state message; and the required key with where it was found.
 */
package com.dradeza.client.gui;

import com.dradeza.DradeZaMod;
import com.dradeza.client.VaultTracker;
import com.dradeza.config.DradeZaConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_9206;
import net.minecraft.class_9779;

@Environment(EnvType.CLIENT)
public class DradeZaHud {

    public static void render(class_332 context, class_9779 tickCounter) {
        class_310 client = class_310.method_1551();
        if (client == null || client.field_1690.field_1842) return; // Hide while the HUD is hidden

        DradeZaConfig config = DradeZaMod.getConfig();
        if (!config.isShowHud()) return;

        VaultTracker tracker = VaultTracker.getInstance();
        // With no target there is nothing to match against, so the whole panel is skipped rather
        // than drawn empty.
        if (!tracker.hasTarget()) return;

        class_327 textRenderer = client.field_1772;

        // Every row is placed by an offset from x and y (header y+6, item row y+22, key row y+46),
        // so moving the panel only needs these two values; height must stay large enough to hold
        // the key row's content below y+46.
        int x = 12;
        int y = 12;
        int width = 210;
        int height = 72;

        boolean matched = tracker.isTargetMatched();
        boolean ominous = tracker.isVaultOminous();

        // Border color based on match status / vault type
        int borderColor = matched ? 0xFF00FF66 : (ominous ? 0xFFBA55D3 : 0xFF00CCCC); // Green, Pink/Purple for Ominous, Teal
        int bgColor = 0xDD12151D; // Dark translucent layout

        // Draw panel
        context.method_25294(x, y, x + width, y + height, bgColor);
        // The outline is drawn after the fill so its 1-pixel edges sit on top of the background.
        drawBoxOutline(context, x, y, width, height, borderColor);

        // 1. Header Title
        String vaultTypeName = ominous ? "OMINOUS VAULT" : "TRIAL VAULT";
        class_124 vaultColor = ominous ? class_124.field_1076 : class_124.field_1075; // Light purple : Aqua
        // Three parts are appended; when the vault is not locked the last part is an empty string,
        // so it adds nothing to the line.
        class_2561 title = class_2561.method_43470("✦ ").method_27692(class_124.field_1065) // Gold accent
                .method_10852(class_2561.method_43470(vaultTypeName).method_27695(vaultColor, class_124.field_1067)) // Bold header
                .method_10852(class_2561.method_43470(tracker.isLocked() ? " [LOCKED]" : "").method_27692(class_124.field_1054)); // Yellow
        
        context.method_27535(textRenderer, title, x + 8, y + 6, 0xFFFFFFFF);

        // Auto-Unlock State on the right side of the header
        boolean autoEnabled = config.isAutoUnlockEnabled();
        class_2561 autoStatus = class_2561.method_43470("Auto: ")
                .method_27692(class_124.field_1080)
                .method_10852(class_2561.method_43470(autoEnabled ? "ACTIVE" : "OFF")
                        .method_27695(autoEnabled ? class_124.field_1060 : class_124.field_1061, class_124.field_1067))
                .method_10852(class_2561.method_43470(String.format(" (%.1fm)", tracker.getDistance()))
                        .method_27692(class_124.field_1063)); // Distance in dark gray
        // Right-aligned by measuring the finished text: a 90-pixel-wide status gives 12 + 210 - 90
        // - 8 = 124, ending 8 pixels inside the right edge.
        context.method_27535(textRenderer, autoStatus, x + width - textRenderer.method_27525(autoStatus) - 8, y + 6, 0xFFFFFFFF);

        // 2. Target Reward Row (Cycled Icon at y + 22)
        class_1799 displayStack = tracker.getCurrentDisplayItem();
        int itemRowY = y + 22;

        // getCurrentDisplayItem must not return null; an empty stack means no item is being cycled
        // yet and selects the state-message branch.
        if (!displayStack.method_7960()) {
            context.method_51427(displayStack, x + 8, itemRowY);
            String itemName = displayStack.method_7964().getString();
            
            // If this matches the user's target, draw a cross marker and the target name in green
            if (matched) {
                class_2561 matchedText = class_2561.method_43470("✖ ")
                        .method_27695(class_124.field_1061, class_124.field_1067) // Red Cross!
                        .method_10852(class_2561.method_43470(itemName).method_27695(class_124.field_1060, class_124.field_1067)); // Bright green
                context.method_27535(textRenderer, matchedText, x + 30, itemRowY + 4, 0xFF55FF55);
            } else {
                class_2561 normalText = class_2561.method_43470(itemName).method_27692(class_124.field_1068); // White text
                context.method_27535(textRenderer, normalText, x + 30, itemRowY + 4, 0xFFDDDDDD);
            }
        } else {
            // Blank or loading
            class_9206 state = tracker.getVaultState();
            // Only three vault states get their own message; every other state falls through to
            // the waiting text.
            String stateMsg = switch (state) {
                case field_48899 -> "Vault Inactive (Already Looted)";
                case field_48901 -> "Unlocking Reward...";
                case field_48902 -> "Ejecting Items...";
                default -> "Waiting for item cycle...";
            };
            context.method_27535(textRenderer, class_2561.method_43470(stateMsg).method_27692(class_124.field_1080), x + 10, itemRowY + 4, 0xFFAAAAAA);
        }

        // 3. Required Key Row (y + 46)
        int keyRowY = y + 46;
        // A new stack is built from the required key on every frame, purely so it can be drawn as
        // an icon.
        class_1799 keyStack = new class_1799(tracker.getRequiredKey());
        context.method_51427(keyStack, x + 8, keyRowY);

        class_2561 keyStatusText;
        // A key held in hand takes precedence, so a player with keys both in hand and in the
        // inventory sees "Ready in Hand".
        if (tracker.isKeyHeld()) {
            keyStatusText = class_2561.method_43470("Key: Ready in Hand").method_27695(class_124.field_1060, class_124.field_1067);
        } else if (tracker.hasKeyInInventory()) {
            keyStatusText = class_2561.method_43470("Key: In Inventory (Auto-Switch)").method_27692(class_124.field_1054);
        } else {
            keyStatusText = class_2561.method_43470("Key: None Available").method_27692(class_124.field_1061); // Red
        }
        context.method_27535(textRenderer, keyStatusText, x + 30, keyRowY + 4, 0xFFFFFFFF);
    }

    /**
     * Four 1-pixel strips drawn inside the width by height area; the left and right strips run the
     * full height, so each corner pixel is covered twice.
     */
    private static void drawBoxOutline(class_332 context, int x, int y, int width, int height, int color) {
        context.method_25294(x, y, x + width, y + 1, color); // top
        context.method_25294(x, y + height - 1, x + width, y + height, color); // bottom
        context.method_25294(x, y, x + 1, y + height, color); // left
        context.method_25294(x + width - 1, y, x + width, y + height, color); // right
    }
}
