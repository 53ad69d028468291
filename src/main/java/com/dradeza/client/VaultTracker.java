package com.dradeza.client;

import com.dradeza.DradeZaMod;
import com.dradeza.config.DradeZaConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1268;
import net.minecraft.class_1713;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2868;
import net.minecraft.class_310;
import net.minecraft.class_3417;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_636;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_9197;
import net.minecraft.class_9199;
import net.minecraft.class_9206;

/**
 * Singleton that continuously tracks the nearest Trial Vault the player is
 * looking at (or near enough to), reads its current reward item via the
 * vault block entity's shared data, and performs an instant client-predictive
 * click when the vault displays the user's desired item.
 *
 * <h3>Instant-click flow</h3>
 * <ol>
 *   <li>{@link #onBlockEntityPacket(class_2338)} — called when a block-entity
 *       update arrives for a position.</li>
 *   <li>{@link #onVaultBlockEntityRender(class_9199)} — called when a vault
 *       block entity is rendered.</li>
 *   <li>{@link #updateDisplayItemAndCheckUnlock} — evaluates whether the
 *       displayed item matches a user target; fires {@code executeInstantClick}.</li>
 *   <li>{@link #executeInstantClick} — sends the right-click through the
 *       client interaction manager and swings the hand.</li>
 *   <li>{@link #tick(class_310)} — proximity/crosshair scan that exposes
 *       the {@link #targetVaultPos} and {@link #targetHit} used by
 *       {@link #executeInstantClick}; also polls the block entity.</li>
 * </ol>
 */
@Environment(EnvType.CLIENT)
public class VaultTracker {

    /**
     * One shared instance. The tick, HUD frame, packet and render hooks all read and write the
     * same fields.
     */
    private static final VaultTracker INSTANCE = new VaultTracker();

    // ── State ────────────────────────────────────────────────────────────────

    private class_2338   targetVaultPos    = null;
    /**
     * This survives resetTarget. It is cleared only by toggleLockCurrentTarget, or by tick once
     * the position no longer holds a vault and the player's eye is more than 8 blocks away.
     */
    private class_2338   lockedVaultPos    = null;
    /**
     * Set only by the crosshair or ray-trace phases. When the target comes from the lock or the
     * proximity scan this is null, and executeInstantClick builds a face hit itself.
     */
    private class_3965   targetHit         = null;
    private boolean      isVaultOminous    = false;
    private class_9206   vaultState        = class_9206.field_48899;

    /** Latest reward item seen on the vault.  {@code EMPTY} when not yet revealed. */
    private class_1799   currentDisplayItem = class_1799.field_8037;
    /**
     * Computed only when the displayed item changes, so a change to the reward selection applies
     * from the next item on.
     */
    private boolean      targetMatched      = false;

    private class_1792 requiredKey      = class_1802.field_47315;
    private boolean hasKeyInInventory = false;
    private boolean isKeyHeld         = false;
    private double  distance          = 0;

    // ── Click debounce state ─────────────────────────────────────────────────

    /** Whether a click has already been sent for the current display item. */
    private boolean clickedForCurrentItem = false;
    /** Wall-clock ms of the last dispatched vault click. */
    private long    lastClickTimeMs       = 0L;
    /** Number of clicks sent for the current display item. */
    private int retryClicksSent = 0;
    /**
     * Counts down once per tick in tick(). It is set to 30 whenever the vault is in either state
     * handled by the early return in updateDisplayItemAndCheckUnlock.
     */
    private int debounceCooldown  = 0;

    public static VaultTracker getInstance() { return INSTANCE; }

    // ── External event plugs ─────────────────────────────────────────────────

    /**
    * Called when a vault block entity is rendered.
    *
    * @param vaultEntity the vault block entity being rendered.
    */
    public void onVaultBlockEntityRender(class_9199 vaultEntity) {
        if (vaultEntity == null) return;

        class_310 client = class_310.method_1551();
        if (client.field_1724 == null || client.field_1687 == null) return;

        // Only process if this vault is the one we're currently targeting.
        class_2338 pos = vaultEntity.method_11016();
        // With no target yet, any rendered vault passes this check.
        // updateDisplayItemAndCheckUnlock then adopts the first active one in reach.
        if (targetVaultPos != null
                && !pos.equals(targetVaultPos)) {
            // We don't update targetVaultPos here because tick() owns that —
            // just skip so we don't cause action at the wrong block.
            return;
        }

        updateDisplayItemAndCheckUnlock(vaultEntity, client);
    }

    /**
     * Called when a block-entity update arrives. Entry point for the
     * instant-click flow.
     *
     * @param pos the block position that sent a block-entity update packet
     */
    public void onBlockEntityPacket(class_2338 pos) {
        if (pos == null) return;

        class_310 client = class_310.method_1551();
        if (client.field_1724 == null || client.field_1687 == null) return;

        // Same filter as the render hook: once a target exists, updates for other positions are
        // ignored.
        if (targetVaultPos != null && !pos.equals(targetVaultPos)) return;

        class_2586 be = client.field_1687.method_8321(pos);
        if (be instanceof class_9199 vaultEntity) {
            updateDisplayItemAndCheckUnlock(vaultEntity, client);
        }
    }

    // ── Core item-read & click logic ─────────────────────────────────────────

    /**
     * Per-frame hook called from the
     * {@link net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback};
     * re-reads the block entity of the currently targeted vault.
     */
    public void onRenderFrame(class_310 client) {
        if (client == null || client.field_1724 == null || client.field_1687 == null) return;
        // There is nothing to re-read until tick or a hook has picked a target.
        if (targetVaultPos == null) return;

        class_2586 be = client.field_1687.method_8321(targetVaultPos);
        if (be instanceof class_9199 vaultEntity) {
            // Same method the packet hook uses.
            updateDisplayItemAndCheckUnlock(vaultEntity, client);
        }
    }

    /**
     * Core read-and-click logic, shared by both the per-frame hook and the
     * block-entity-update packet hook so both fire instantly whenever the
     * rewarded item becomes the user's target.
     */
    public synchronized void updateDisplayItemAndCheckUnlock(
            class_9199 vaultEntity, class_310 client) {
        // Synchronized on the shared instance so that the hooks calling this never interleave
        // their changes to the item and click state.
        if (vaultEntity == null || client.field_1724 == null || client.field_1687 == null) return;

        class_2338 pos        = vaultEntity.method_11016();
        class_746  player     = client.field_1724;

        // ── 1. Read vault properties from the block state ────────────────────
        class_2680 state = vaultEntity.method_11010();
        // The block may have changed since the entity was looked up. Stop if it is no longer a
        // vault block.
        if (!(state.method_26204() instanceof class_9197)) return;

        isVaultOminous = state.method_11654(class_9197.field_50171);
        vaultState     = state.method_11654(class_9197.field_48857);

        // Recomputed on every read so that checkPlayerKeys looks for the item matching the ominous
        // flag.
        requiredKey  = isVaultOminous ? class_1802.field_50139 : class_1802.field_47315;

        // Vault is already opening: treat the current item as clicked.
        if (vaultState == class_9206.field_48901 || vaultState == class_9206.field_48902) {
            // Marks the item as clicked so no retry fires in these states. currentDisplayItem is
            // left as it was.
            clickedForCurrentItem = true;
            debounceCooldown       = 30;
            return;
        }

        // Every other state stops here, before the reach check and the item comparison, so the
        // item and click state are kept unchanged.
        if (vaultState != class_9206.field_48900) return;

        double reachDist = player.method_55754();
        class_243 eyePos = player.method_33571();
        double distSq    = eyePos.method_1025(class_243.method_24953(pos));
        // The slack is 0.6 beyond reach. With reach 4.5 the cutoff is 5.1 blocks (distSq 26.01).
        // executeInstantClick allows only 0.5, so a vault between 5.0 and 5.1 is read but not
        // clicked.
        if (distSq > (reachDist + 0.6) * (reachDist + 0.6)) return;

        // ── 2. Sync tracker state ───────────────────────────────────────
        if (targetVaultPos == null) {
            // Adopts a target only when none is set and never replaces one; tick decides the
            // target.
            targetVaultPos = pos;
        }
        distance = Math.sqrt(distSq);
        checkPlayerKeys(player);

        DradeZaConfig config = DradeZaMod.getConfig();
        if (config.isAutoSwitchKey() && !isKeyHeld && hasKeyInInventory) {
            switchToKey(player);
        }

        // ── 3. Detect new vs old item ────────────────────────────────────────
        class_1799 newStack = vaultEntity.method_56735().method_56787();
        // Only a change of item resets the click flag and the retry count. Equal items fall
        // through to the retry branch.
        boolean itemChanged = !class_1799.method_7973(currentDisplayItem, newStack);

        if (itemChanged) {
            // ── Item transition — reset all click state ─────────────────────
            currentDisplayItem    = newStack.method_7960() ? class_1799.field_8037 : newStack.method_7972();
            clickedForCurrentItem = false;
            // The retry budget starts fresh for each new item.
            retryClicksSent       = 0;

            // An empty stack never matches, so a vault showing no item is never clicked.
            targetMatched = !currentDisplayItem.method_7960()
                    && config.isRewardSelected(currentDisplayItem);

            if (targetMatched && config.isAutoUnlockEnabled()) {
                // clickedForCurrentItem was just set to false, so this check always passes here.
                if (!clickedForCurrentItem) {
                    executeInstantClick(client, player, pos);
                }
            }
        } else if (targetMatched && config.isAutoUnlockEnabled()) {
            // Item unchanged but target already matched — retry fallback.
            if (!clickedForCurrentItem) {
                // This catches an earlier attempt that returned early (no key held, out of reach,
                // screen open, no interaction manager) without marking the item as clicked.
                executeInstantClick(client, player, pos);
            } else if (retryClicksSent < 2
                        && System.currentTimeMillis() - lastClickTimeMs > 160) {
                // The first click already counts toward retryClicksSent. So "< 2" allows one
                // retry: at most two clicks per item, the second more than 160 ms after the first.
                executeInstantClick(client, player, pos);
            }
        }
    }

    // ── Instant click (client-predictive prediction) ─────────────────────────

    /**
     * Fires a single client-predictive right-click directly through the
     * client interaction manager, without moving the crosshair.
     */
    private void executeInstantClick(
            class_310 client, class_746 player, class_2338 pos) {
        if (client.field_1761 == null) return;
        // Never clicks while field_1755 is set.
        if (client.field_1755 != null) return;

        double reachDist = player.method_55754();
        class_243 eyePos = player.method_33571();
        class_243 center = class_243.method_24953(pos);

        // Slightly wider slack than the plain reach distance.
        if (eyePos.method_1025(center) > (reachDist + 0.5) * (reachDist + 0.5)) {
            // The slack here is 0.5, slightly less than the 0.6 used in the read path.
            return;
        }

        DradeZaConfig config = DradeZaMod.getConfig();
        checkPlayerKeys(player);
        if (!isKeyHeld && config.isAutoSwitchKey() && hasKeyInInventory) {
            switchToKey(player);
        }
        // switchToKey sets isKeyHeld when it finds a key, so a switch made just above lets the
        // click go ahead in the same call.
        if (!isKeyHeld) {
            return;
        }

        // isKeyHeld checks both hands. field_5808 is used when the main-hand stack is the key,
        // otherwise field_5810.
        class_1268 hand = player.method_6047().method_31574(requiredKey) ? class_1268.field_5808 : class_1268.field_5810;

        // Reuse the stored or crosshair hit if it's this vault; otherwise
        // synthesise a hit on whichever face of the block the player is
        // looking from, derived from the eye→center vector.
        class_3965 hit;
        // targetHit may come from an earlier tick, so it is reused only if it is for this same
        // position.
        if (targetHit != null && targetHit.method_17777().equals(pos)) {
            hit = targetHit;
        } else if (client.field_1765 instanceof class_3965 crossHit
                && crossHit.method_17777().equals(pos)) {
            hit = crossHit;
        } else {
            class_2350 face =
                    class_2350.method_10142(
                            eyePos.field_1352 - center.field_1352,
                            eyePos.field_1351 - center.field_1351,
                            eyePos.field_1350 - center.field_1350);
            // The center is shifted 0.5 along the face's unit vector, which puts hitPos in the
            // middle of that face of the block.
            class_243 hitPos = center.method_1019(class_243.method_24954(face.method_62675()).method_1021(0.5));
            hit = new class_3965(hitPos, face, pos, false);
        }

        // Client-prediction + server sync, then swing the hand locally.
        client.field_1761.method_2896(player, hand, hit);
        player.method_6104(hand);

        // Set only after a click is actually sent. Any early return above leaves the item on the
        // unconditional click path for the next read.
        clickedForCurrentItem = true;
        lastClickTimeMs = System.currentTimeMillis();
        retryClicksSent++;

        if (config.isPlayAlertSound()) {
            player.method_5783(class_3417.field_14709, 0.9f, 1.4f);
        }
    }

    // ── Per-client-tick logic ─────────────────────────────────────────────────

    /**
     * Called once per client tick at {@code END_CLIENT_TICK}.
     *
     * <p>Responsibilities:</p>
     * <ul>
     *   <li>Decrement {@link #debounceCooldown}.</li>
     *   <li>Follow the locked vault, or re-scan the crosshair / nearest-vault target.</li>
     *   <li>Read the vault state and key status for the found target.</li>
     *   <li>Read the current reward item from the block entity and, if it
     *       matches, fire an instant click.</li>
     * </ul>
     */
    public void tick(class_310 client) {
        // Decremented before the null checks, so it keeps counting down to 0 even without a
        // player.
        if (debounceCooldown > 0) debounceCooldown--;

        class_746 player = client.field_1724;
        class_638 world  = client.field_1687;
        if (player == null || world == null) {
            // resetTarget keeps lockedVaultPos, so the lock outlives this.
            resetTarget();
            return;
        }

        double  reachDist = player.method_55754();
        double  reachSq   = reachDist * reachDist;
        class_243 eyePos  = player.method_33571();
        class_2338 foundPos = null;
        class_3965 hit = null;

        // ── Locked mode: keep following the locked block ─────────────────────
        if (lockedVaultPos != null) {
            double distSq = eyePos.method_1025(class_243.method_24953(lockedVaultPos));
            // While the locked position is a vault it wins over everything the player looks at,
            // whatever its state. hit stays null.
            if (isVaultAt(world, lockedVaultPos)) {
                foundPos = lockedVaultPos;
                // Keep lockedVaultPos — the lock holds regardless of vault state.
            } else if (distSq > 64.0) {
                // Lost it and far enough away — unlock.
                lockedVaultPos = null;
            }
        }

        // ── Phase 1: crosshair ───────────────────────────────────────────────
        if (foundPos == null
                && client.field_1765 instanceof class_3965 blockHit
                && client.field_1765.method_17783() == class_239.class_240.field_1332
                && isVaultAt(world, blockHit.method_17777())) {
            foundPos = blockHit.method_17777();
            hit      = blockHit;
        }

        // ── Phase 1.5: ray-trace ─────────────────────────────────────────────
        if (foundPos == null) {
            class_243 lookVec  = player.method_5828(1.0F);
            // The ray extends 0.5 past reach, the same slack the click uses.
            class_243 reachEnd = eyePos.method_1019(lookVec.method_1021(reachDist + 0.5));

            class_3959 ctx = new class_3959(
                    eyePos, reachEnd,
                    class_3959.class_3960.field_17559,
                    class_3959.class_242.field_1348,
                    player);
            class_3965 rayHit = world.method_17742(ctx);
            if (rayHit != null
                    && rayHit.method_17783() == class_239.class_240.field_1332
                    && isVaultAt(world, rayHit.method_17777())) {
                foundPos = rayHit.method_17777();
                hit      = rayHit;
            }
        }

        // Phase 2: proximity fallback
        // Pick the best block by maximising dot(lookDir, toBlockDir).
        // A crosshair hit still wins over any proximity candidate
        // (Phase 1 & 1.5).
        if (foundPos == null) {
            class_2338 playerBlockPos = player.method_24515();
            // Scans a cube of (2r+1)^3 positions every tick. Reach 4.5 gives r = 5, which is 11^3
            // = 1331 positions.
            int r = (int)Math.ceil(reachDist);
            class_2338 bestPos = null;
            // Only vaults within about 66° of the look direction qualify. A vault beside or behind
            // the player scores 0.4 or less and is skipped.
            double bestDot = 0.4d;   // cos(~66°)
            class_243 lookVec = player.method_5828(1.0F);

            for (class_2338 checkPos : class_2338.method_10097(
                    playerBlockPos.method_10069(-r, -r, -r),
                    playerBlockPos.method_10069( r,  r,  r))) {
                if (isVaultAt(world, checkPos)) {
                    class_243 toBlock = class_243.method_24953(checkPos);
                    // The cube is sized by ceil(reach), so the corners are filtered out here using
                    // plain reach without slack.
                    if (eyePos.method_1025(toBlock) <= reachSq) {
                        double dot = lookVec.method_1026(toBlock.method_1020(eyePos).method_1029());
                        if (dot > bestDot) {
                            bestDot = dot;
                            bestPos = checkPos.method_10062();
                        }
                    }
                }
            }
            if (bestPos != null) foundPos = bestPos;
        }

        if (foundPos == null) {
            // No vault found — clear all state.
            resetTarget();
            return;
        }

        // ── Found target: update state ───────────────────────────────────────
        targetVaultPos = foundPos;
        // null for the lock and proximity phases, which makes executeInstantClick synthesise a
        // face hit.
        this.targetHit = hit;
        distance = Math.sqrt(eyePos.method_1025(class_243.method_24953(foundPos)));

        class_2680 state = world.method_8320(foundPos);
        isVaultOminous = state.method_11654(class_9197.field_50171);
        vaultState     = state.method_11654(class_9197.field_48857);
        requiredKey    = isVaultOminous ? class_1802.field_50139 : class_1802.field_47315;
        checkPlayerKeys(player);

        // ── Auto-switch key (only when the vault is active and in reach) ─────
        DradeZaConfig config = DradeZaMod.getConfig();
        if (config.isAutoSwitchKey() && !isKeyHeld && hasKeyInInventory) {
            // The switch happens here only for an active vault within plain reach.
            // updateDisplayItemAndCheckUnlock below applies its own 0.6 slack and may switch
            // anyway.
            if (vaultState == class_9206.field_48900 && distance <= reachDist) {
                switchToKey(player);
            }
        }

        // ── Read item from BE + fire instant click ───────────────────────────
        class_2586 be = world.method_8321(foundPos);
        if (be instanceof class_9199 vaultEntity) {
            // Polls the entity every tick even when no packet or render hook fires.
            updateDisplayItemAndCheckUnlock(vaultEntity, client);
        }
    }

    // ── Key management ───────────────────────────────────────────────────────

    private void checkPlayerKeys(class_746 player) {
        isKeyHeld = player.method_6047().method_31574(requiredKey)
                || player.method_6079().method_31574(requiredKey);
        // hasKeyInInventory also counts a key held in either hand.
        hasKeyInInventory = isKeyHeld;
        if (!hasKeyInInventory) {
            // Searches every inventory index, while switchToKey only searches 0–35.
            for (int i = 0; i < player.method_31548().method_5439(); i++) {
                if (player.method_31548().method_5438(i).method_31574(requiredKey)) {
                    hasKeyInInventory = true;
                    return;
                }
            }
        }
    }

    private void switchToKey(class_746 player) {
        // ── Hotbar (slots 0–8): instant network swap ────────────────────────
        for (int slot = 0; slot < 9; slot++) {
            // The hotbar is searched first, because selecting a slot moves no items.
            if (player.method_31548().method_5438(slot).method_31574(requiredKey)) {
                player.method_31548().method_61496(slot);
                if (player.field_3944 != null) {
                    // Tells the server about the new selected slot. Without a connection the
                    // change is local only.
                    player.field_3944.method_52787(new class_2868(slot));
                }
                isKeyHeld = true;
                return;
            }
        }

        // ── Main inventory (slots 9–35): use SWAP click to instantly move ───
        class_636 im = class_310.method_1551().field_1761;
        if (im == null || player.field_7498 == null) return;

        // Capped at 36, so only indices 9–35 are searched even if the inventory reports more.
        int actualSize = Math.min(
                36,
                player.method_31548().method_5439());
        for (int slot = 9;
                 slot < actualSize; slot++) {
            if (player.method_31548().method_5438(slot).method_31574(requiredKey)) {
                int selectedSlot = player.method_31548().method_67532();
                // Swaps the found stack with the selected hotbar slot through a container click on
                // field_7498. isKeyHeld is set without checking the result.
                im.method_2906(player.field_7498.field_7763, slot,
                        selectedSlot, class_1713.field_7791, player);
                isKeyHeld = true;
                return;
            }
        }
    }

    // ── Helpers ──────────────────────────────────────────────────────────────

    private boolean isVaultAt(class_638 world, class_2338 pos) {
        return world.method_8320(pos).method_26204() instanceof class_9197;
    }

    // ── Public accessors ─────────────────────────────────────────────────────

    /**
     * Toggles locking onto the currently displayed target vault.
     * If already locked, unlocks. If not locked and a target vault exists,
     * locks onto it regardless of vault state (inactive, ejecting, etc).
     */
    public void toggleLockCurrentTarget() {
        if (lockedVaultPos != null) {
            // Unlocking takes priority. A second press always clears the lock, even if there is a
            // target.
            lockedVaultPos = null;
        } else if (targetVaultPos != null) {
            lockedVaultPos = targetVaultPos;
        }
    }

    /**
     * Clears everything about the current target, leaving lockedVaultPos, lastClickTimeMs and
     * debounceCooldown unchanged.
     */
    public void resetTarget() {
        // Note: lockedVaultPos is NOT reset here — it is managed separately
        // by toggleLockCurrentTarget().  Clearing it would undo a successful
        // lock whenever we lose sight of the vault for one tick.
        targetVaultPos     = null;
        targetHit          = null;
        isVaultOminous     = false;
        vaultState         = class_9206.field_48899;
        currentDisplayItem = class_1799.field_8037;
        targetMatched      = false;
        hasKeyInInventory  = false;
        isKeyHeld          = false;
        distance           = 0;
        clickedForCurrentItem = false;
        // lastClickTimeMs is not reset, so the retry delay still applies
        // after a transient target loss.
        retryClicksSent = 0;
    }

    public boolean hasTarget()         { return targetVaultPos != null; }
    public class_2338 getTargetVaultPos(){ return targetVaultPos; }
    public boolean isLocked(){ return lockedVaultPos != null;   }
    public boolean isVaultOminous()    { return isVaultOminous; }
    public class_9206 getVaultState(){ return vaultState;      }
    public class_1799 getCurrentDisplayItem(){ return currentDisplayItem; }
    public boolean isTargetMatched()   { return targetMatched;  }
    public class_1792 getRequiredKey(){ return requiredKey;      }
    public boolean hasKeyInInventory() { return hasKeyInInventory;}
    public boolean isKeyHeld()         { return isKeyHeld;         }
    public double getDistance()        { return distance;          }
}
