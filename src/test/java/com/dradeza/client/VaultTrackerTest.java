/*
 * Drives VaultTracker through ticks of the running game. It checks which vault the tracker targets
 * and in what order of preference, and what it reads from that vault: state, required key,
 * distance and whether the key is held. It also checks when a key is selected or swapped into the
 * hand, and when the vault is clicked for a displayed reward. stand places the player's feet at y
 * 64 and turns the player toward a point, and Main.VAULT is the scene's vault, 3.0 blocks away at
 * the start. The last two tests run the game in a separate process fed with text commands.
 */
package com.dradeza.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dradeza.DradeZaMod;
import com.dradeza.GameTestBase;
import com.dradeza.client.gui.DradeZaScreen;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_3965;
import net.minecraft.class_9197;
import net.minecraft.class_9206;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.Test;

class VaultTrackerTest extends GameTestBase {
    /**
     * One stack shared by several tests; its item is the key the scene's normal vault asks for, as
     * the first test shows.
     */
    private static final class_1799 TRIAL_KEY = new class_1799(class_1802.field_47315);
    private final VaultTracker tracker = VaultTracker.getInstance();

    private static class_1661 inventory() {
        return client.field_1724.method_31548();
    }

    /** Puts the player's feet at a point and turns it toward another. */
    private static void stand(double x, double z, class_243 lookAt) {
        client.field_1724.setPos(new class_243(x, 64, z));
        client.field_1724.lookAt(lookAt);
    }

    @Test
    void tickTracksTheVaultInSightWithItsStateKeyAndDistance() {
        tick();
        assertEquals(Main.VAULT, tracker.getTargetVaultPos());
        assertEquals(class_9206.field_48900, tracker.getVaultState());
        assertEquals(class_1802.field_47315, tracker.getRequiredKey());
        assertEquals(3.0, tracker.getDistance(), 0.01);
        assertTrue(tracker.isKeyHeld());

        // After this change the tracker reads the vault as ominous and asks for a different key,
        // and the inventory holds none of that key.
        Main.setVault(client, class_9197.field_50171, true);
        tick();
        assertTrue(tracker.isVaultOminous());
        assertEquals(class_1802.field_50139, tracker.getRequiredKey());
        assertFalse(tracker.hasKeyInInventory());
    }

    @Test
    void autoKeySelectsAHotbarKeyOrSwapsOneFromTheMainInventory() {
        // Slot 9 holds a key by default (DradeZaHudTest copies it from there), so it is emptied to
        // leave the key in hotbar slot 4 as the only one; that key is selected with one packet and
        // no slot click.
        inventory().setStack(9, class_1799.field_8037);
        inventory().setStack(4, TRIAL_KEY);
        tick();
        assertEquals(List.of("[packet] UpdateSelectedSlot 4"), client.reports);
        assertEquals(4, inventory().method_67532());

        // With the hotbar key gone, the key in main-inventory slot 20 is swapped into hotbar slot
        // 4, the slot selected by the previous step.
        inventory().setStack(4, class_1799.field_8037);
        inventory().setStack(20, TRIAL_KEY);
        tick();
        assertEquals(1, reports("[slot click] SWAP slot 20 with hotbar slot 4"));
        assertTrue(inventory().method_5438(4).method_31574(class_1802.field_47315));
    }

    @Test
    void aSelectedRewardIsClickedAtOnceThenOnceMoreAfter160ms() throws InterruptedException {
        // This first tick finds the vault; its reports are cleared so the list below holds only
        // the click, swing and sound.
        tick();
        client.reports.clear();
        display(class_1802.field_49813);
        tick();
        assertEquals(List.of("[interact] main hand on block (0, 65, 3) face north", "[swing] main hand",
                "[sound] minecraft:entity.player.levelup volume 0.9 pitch 1.4"), client.reports);
        // This tick comes right after the click, less than 160 ms later, so there is no retry.
        tick();
        assertEquals(1, reports("[interact]"), "no retry within 160 ms");
        // Sleeping 170 ms passes the 160 ms wait, so the next tick retries once; after that the
        // same item is never clicked again.
        Thread.sleep(170);
        tick();
        assertEquals(2, reports("[interact]"));
        Thread.sleep(170);
        tick();
        assertEquals(2, reports("[interact]"), "two clicks at most for one item");

        // A new displayed item resets the count, so it is clicked on the next tick with no wait.
        display(class_1802.field_8733);
        tick();
        assertEquals(3, reports("[interact]"), "a new item starts afresh");
    }

    @Test
    void noClickWithAScreenOpenAutoUnlockOffAnEmptyOrUnselectedItemOrAVaultNotActive() {
        tick();
        // None of these ticks may click: first an item that isn't selected, then another display,
        // then a vault in the state the HUD test shows as Vault Inactive, and then an unselected
        // item again once the vault is active.
        display(class_1802.field_8477);
        tick();
        display(class_1802.field_8162);
        tick();
        Main.setVault(client, class_9197.field_48857, class_9206.field_48899);
        display(class_1802.field_49813);
        tick();
        Main.setVault(client, class_9197.field_48857, class_9206.field_48900);
        display(class_1802.field_8477);
        tick();
        // The open screen holds the click back, but the selected item stays pending and is clicked
        // on the first tick after the screen is closed with null.
        client.method_1507(new DradeZaScreen());
        display(class_1802.field_49813);
        tick();
        assertEquals(0, reports("[interact]"));
        client.method_1507(null);
        tick();
        assertEquals(1, reports("[interact]"), "the held-over item is clicked once the screen is gone");

        // With auto-unlock off, even a newly displayed selected item gets no click.
        DradeZaMod.getConfig().setAutoUnlockEnabled(false);
        display(class_1802.field_8733);
        tick();
        assertEquals(1, reports("[interact]"));
    }

    @Test
    void unlockingMarksTheItemClicked() {
        display(class_1802.field_49813);
        tick();
        inventory().setStack(0, class_1799.field_8037);
        display(class_1802.field_8733);
        tick();
        // The vault is put in the state the HUD test shows as Unlocking Reward; the tracker then
        // counts the displayed item as clicked, so when the vault turns active again with a key in
        // slot 0, only the 160 ms retry could click it.
        Main.setVault(client, class_9197.field_48857, class_9206.field_48901);
        tick();
        inventory().setStack(0, TRIAL_KEY);
        Main.setVault(client, class_9197.field_48857, class_9206.field_48900);
        tick();
        assertEquals(1, reports("[interact]"), "only the retry could click it, and not within 160 ms");
    }

    @Test
    void anOminousVaultTakesTheOminousKeyFromTheOffHand() {
        Main.setVault(client, class_9197.field_50171, true);
        // The ominous key is only in slot 40, so the interact and the swing use the off hand.
        inventory().setStack(40, new class_1799(class_1802.field_50139));
        display(class_1802.field_49813);
        tick();
        assertEquals(List.of("[interact] off hand on block (0, 65, 3) face north", "[swing] off hand",
                "[sound] minecraft:entity.player.levelup volume 0.9 pitch 1.4"), client.reports);
    }

    @Test
    void aVaultIsReadWithin51BlocksButClickedOnlyWithin5() {
        class_243 center = class_243.method_24953(Main.VAULT);
        display(class_1802.field_49813);
        // The player's feet are put 5.15, 5.05 and then 4.95 blocks short of the vault's center
        // along z: first too far to read the vault, then close enough to read it but not to click,
        // then close enough for both.
        stand(0.5, 3.5 - 5.15, center);
        tick();
        assertTrue(tracker.getCurrentDisplayItem().method_7960());
        stand(0.5, 3.5 - 5.05, center);
        tick();
        assertTrue(tracker.getCurrentDisplayItem().method_31574(class_1802.field_49813));
        assertEquals(0, reports("[interact]"));
        stand(0.5, 3.5 - 4.95, center);
        tick();
        assertEquals(1, reports("[interact]"));
    }

    @Test
    void theLockComesFirstThenTheCrosshairThenTheRayTraceThenTheNearestVaultInView() {
        // A second vault at (-3, 65, 3) is made by copying the scene vault's block state, and the
        // crosshair hit points at it. tracker.tick is called directly, so no other hook runs
        // before the check.
        class_2338 other = new class_2338(-3, 65, 3);
        client.field_1687.setBlockState(other, client.field_1687.method_8320(Main.VAULT));
        client.field_1765 = new class_3965(class_243.method_24953(other), class_2350.field_11043, other, false);
        tracker.tick(client);
        assertEquals(other, tracker.getTargetVaultPos(), "the crosshair before the ray-trace");
        press('B');
        tick();
        assertEquals(other, tracker.getTargetVaultPos(), "the lock before the crosshair");
        // The second B drops the lock, and the next tick falls back to Main.VAULT.
        press('B');
        tick();
        assertEquals(Main.VAULT, tracker.getTargetVaultPos());

        class_243 center = class_243.method_24953(Main.VAULT);
        // z -1.3 is 4.8 blocks short of the center's z 3.5. With the crosshair hit cleared, only
        // the ray-trace can find the vault from here.
        stand(0.5, -1.3, center);
        client.field_1765 = null;
        tracker.tick(client);
        assertEquals(Main.VAULT, tracker.getTargetVaultPos(), "the ray-trace reaches 0.5 past reach");

        // From (0.5, 0.5) the view points at 3.5, 3.5, about 45 degrees away from the vault; it is
        // still picked as the nearest vault within 66 degrees.
        stand(0.5, 0.5, new class_243(3.5, 65.5, 3.5));
        tick();
        assertEquals(Main.VAULT, tracker.getTargetVaultPos(), "the nearest vault within 66 degrees");
        // The view now points straight away from the vault, along minus z at eye height.
        stand(0.5, 0.5, new class_243(0.5, 65.62, -5));
        tick();
        assertNull(tracker.getTargetVaultPos(), "not behind the player");
        // The vault lies about 36 degrees off the view and 4.8 blocks away along z, so it is
        // inside the angle but too far for the search, and no target is found.
        stand(0.5, -1.3, new class_243(4, 65.5, 3.5));
        tick();
        assertNull(tracker.getTargetVaultPos(), "not beyond reach");
    }

    @Test
    void aLockIsDroppedOnlyWhenTheVaultIsGoneAndThePlayerIsOver8BlocksAway() {
        tick();
        press('B');
        tick();
        // The player stands 23.5 blocks from the vault while it still exists, and the lock holds.
        stand(0.5, -20, new class_243(0.5, 65.62, -30));
        tick();
        assertEquals(Main.VAULT, tracker.getTargetVaultPos());
        // After the block is removed, the lock holds at 3 blocks along z and is dropped at z -6.5,
        // which is 10 blocks away and past the 8-block limit.
        client.field_1687.removeBlock(Main.VAULT);
        stand(0.5, 0.5, new class_243(0.5, 65.62, -30));
        tick();
        assertTrue(tracker.isLocked());
        stand(0.5, -6.5, new class_243(0.5, 65.62, -30));
        tick();
        assertFalse(tracker.isLocked());
    }

    /** Runs the start as a user would, with these commands; gives what it printed. */
    private static String host(String... commands) throws IOException, InterruptedException {
        // A new JVM with the same class path runs Main as its main class, so this game starts on
        // its own, apart from the shared client.
        Process host = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), Main.class.getName()).redirectErrorStream(true).start();
        try (Writer in = new OutputStreamWriter(host.getOutputStream(), StandardCharsets.UTF_8)) {
            // Commands go one per line with quit last, and closing stdin lets the host finish;
            // stderr is merged into the output that is read.
            in.write(String.join("\n", commands) + "\nquit\n");
        }
        // All output is read before waitFor, so the child never blocks on a full pipe while this
        // waits for it to exit.
        String out = new String(host.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        host.waitFor();
        return out;
    }

    @Test
    void theBlockEntityPacketHookReadsTheVaultAtOnce() throws Exception {
        // Only one tick runs before the display, yet the output must end with the click, swing and
        // sound lines.
        String out = host("tick", "display minecraft:heavy_core");
        assertTrue(out.endsWith("[interact] main hand on block (0, 65, 3) face north\n[swing] main hand\n"
                + "[sound] minecraft:entity.player.levelup volume 0.9 pitch 1.4\n"), out);
    }

    @Test
    void theRenderHookAdoptsAnActiveVaultInViewWhenThereIsNoTarget() throws Exception {
        // At z -1.2 the player is 4.7 blocks from the vault's center (z 3.5) along z, the distance
        // the HUD line must show.
        String out = host("move 0.5 64 -1.2", "look 2.5 65.5 3.5", "tick", "show");
        assertTrue(out.contains("text \"Auto: ACTIVE (4.7m)\" at 100,18"), out);
    }
}
