package com.dradeza.client;

import com.dradeza.DradeZaMod;
import com.dradeza.client.gui.DradeZaHud;
import com.dradeza.client.gui.DradeZaScreen;
import com.dradeza.config.DradeZaConfig;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3417;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

/**
 * Client-side entrypoint.
 *
 * <p>Registers all Fabric client events, keybindings, HUD overlays, and
 * delegates vault discovery / tracking to {@link VaultTracker} singleton.</p>
 *
 * <h3>Automatic unlock algorithm</h3>
 * <ol>
 *   <li><b>Crosshair / proximity scan</b>: every client tick, find the Vault
 *       block the player is looking at (or the one closest to the look
 *       direction within reach) and expose its position via
 *       {@link VaultTracker}.</li>
 *   <li><b>BlockEntity read</b>: every frame (via the HUD callback), ask
 *       {@link VaultTracker} to read the display item from the vault block
 *       entity's shared data.</li>
 *   <li><b>Client-predictive instant click</b>: when the displayed item changes
 *       to one of the user's targets, the mod immediately interacts with the
 *       vault through the interaction manager and swings the hand locally.
 *       A limited number of retries follow if the vault stays active.</li>
 *   <li><b>No interference</b>: the crosshair is never moved and no GUI is
 *       opened automatically.</li>
 * </ol>
 */
@Environment(EnvType.CLIENT)
public class DradeZaClient implements ClientModInitializer {

    // ── Key category ─────────────────────────────────────────────────────────

    public static final class_304.class_11900 KEY_CATEGORY =
            class_304.class_11900.method_74698(DradeZaMod.id("general"));

    // ── Keybindings ──────────────────────────────────────────────────────────

    private static class_304 openGuiKey;
    /**
     * These are assigned once in onInitializeClient, before the tick callback is registered, so
     * the tick lambda can read them without null checks.
     */
    private static class_304 toggleAutoKey;
    private static class_304 lockVaultKey;

    // ── Entry point ──────────────────────────────────────────────────────────

    @Override
    public void onInitializeClient() {

        // ─── Keybinding registration ────────────────────────────────────────

        openGuiKey = KeyBindingHelper.registerKeyBinding(
                new class_304(
                        "key.dradeza.open_gui",
                        class_3675.class_307.field_1668,
                        GLFW.GLFW_KEY_V,
                        KEY_CATEGORY
                ));

        // The default key is H. Each press flips auto-unlock and reports the new state.
        toggleAutoKey = KeyBindingHelper.registerKeyBinding(
                new class_304(
                        "key.dradeza.toggle_auto",
                        class_3675.class_307.field_1668,
                        GLFW.GLFW_KEY_H,
                        KEY_CATEGORY
                ));

        // The default key is B. Each press toggles the lock on the tracker's current target.
        lockVaultKey = KeyBindingHelper.registerKeyBinding(
                new class_304(
                        "key.dradeza.lock_vault",
                        class_3675.class_307.field_1668,
                        GLFW.GLFW_KEY_B,
                        KEY_CATEGORY
                ));

        // ─── Tick event ──────────────────────────────────────────────────────
        //
        // Runs at END_CLIENT_TICK, after vanilla client-tick logic.

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Nothing below runs without a player: the key handlers send messages to it and the
            // tracker needs it for the scan.
            if (client.field_1724 == null) return;

            // Open GUI
            while (openGuiKey.method_1436()) {
                // If several presses are pending, a new screen is opened for each one.
                client.method_1507(new DradeZaScreen());
            }

            // Toggle Auto-Unlock
            while (toggleAutoKey.method_1436()) {
                DradeZaConfig cfg = DradeZaMod.getConfig();
                // Toggle first and read the flag back afterwards, so the message and the sound
                // reflect the new state rather than the old one.
                cfg.toggleAutoUnlock();
                boolean on = cfg.isAutoUnlockEnabled();

                var msg = class_2561.method_43470("[Trial Selector] Auto-Unlock: ")
                              .method_27692(class_124.field_1065)
                              .method_10852(class_2561.method_43470(on ? "ENABLED" : "DISABLED")
                                          .method_27695(on ? class_124.field_1060 : class_124.field_1061,
                                                  class_124.field_1067));
                client.field_1724.method_7353(msg, true);
                // Volume stays at 0.8 and the pitch is 1.4 when enabled, 0.8 when disabled, so the
                // two states sound different.
                client.field_1724.method_5783(class_3417.field_15015.comp_349(),
                        0.8f, on ? 1.4f : 0.8f);
            }

            // Lock/unlock vault lock-on
            while (lockVaultKey.method_1436()) {
                VaultTracker tracker = VaultTracker.getInstance();
                // If nothing is locked and there is no current target, nothing changes. isLocked
                // then stays false and the "unlocked" message is shown anyway.
                tracker.toggleLockCurrentTarget();
                boolean locked = tracker.isLocked();
                var msg = locked
                    ? class_2561.method_43470("✦ Locked onto target Vault!")
                          .method_27695(class_124.field_1054, class_124.field_1067)
                    : class_2561.method_43470("✦ Vault target unlocked.")
                          .method_27692(class_124.field_1080);
                // The lock is applied before the tracker's tick runs at the end of this callback,
                // so the new lock is followed in the same tick.
                client.field_1724.method_7353(msg, true);
            }

            // Vault discovery / proximity logic runs every client tick.
            VaultTracker.getInstance().tick(client);
        });

        // ─── HUD overlay ─────────────────────────────────────────────────────

        HudRenderCallback.EVENT.register((drawContext, renderTickCounter) -> {
            // ── Per-frame item reading ────────────────────────────────────────
            // VaultTracker.onRenderFrame() reads the display item of the
            // targeted vault and fires an instant click the moment it changes
            // to a user-selected target.
            VaultTracker.getInstance().onRenderFrame(class_310.method_1551());

            // ── HUD drawing ──────────────────────────────────────────────────
            DradeZaHud.render(drawContext, renderTickCounter);
        });
    }
}
