/*
 * Drives single ticks of the started plugin and asserts, by log text, which actions the tasks
 * issue: toggling run, walking to a bank, withdrawing a loadout, walking the boss path, disabling
 * prayers and using the Ring item. Other tests check the pause, waiting, attacking and region
 * flags instead. Each test starts from SceneTest's scene and sets a task's preconditions with
 * client setters and plugin flags just before the tick.
 */
package gg.normetro.duke;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import net.runelite.api.Item;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.plugins.squire.BankLocation;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.ui.overlay.OverlayManager;
import org.junit.jupiter.api.Test;

class TaskTest extends SceneTest
{
    /**
     * Compared as text against the action log, so it relies on WorldPoint's string form. WEST is
     * the config default.
     */
    private static final String BANK_WALK = "Walk to " + BankLocation.WEST.getLocation();

    @Test
    void runIsToggledOnOnceThereIsEnergy()
    {
        // At 5 energy nothing toggles. At 50 one toggle turns run on, and the next tick issues
        // none because run is already enabled.
        client.setRunEnergy(5);
        assertFalse(tick().contains("Toggle run"));

        client.setRunEnergy(50);
        assertTrue(tick().contains("Toggle run"));
        assertTrue(client.isRunEnabled());
        assertFalse(tick().contains("Toggle run"));
    }

    @Test
    void pausedAwayFromTheBankOnlyWalksToIt()
    {
        plugin.setPaused(true);
        // Paused away from a bank, the tick's only action is the walk to the configured bank.
        assertEquals(List.of(BANK_WALK), tick());

        plugin.setWaiting(true);
        // With waiting also set, the walk is no longer issued.
        assertFalse(tick().contains(BANK_WALK));
    }

    @Test
    void supplyAtTheBankWithdrawsTheLoadoutThenUnpauses()
    {
        standAtBank(BankLocation.WEST);
        plugin.setPaused(true);
        plugin.setWaiting(true);
        // With no loadout selected the tick leaves the plugin paused. Once one is selected, the
        // first tick withdraws it and the second issues nothing but clears both flags, matching
        // SupplyTask's two-call order.
        tick();
        assertTrue(plugin.isPaused());

        BankLoadout loadout = selectLoadout();
        assertEquals(List.of("Withdraw Trip"), tick());
        assertTrue(loadout.isLoaded());
        assertTrue(plugin.isPaused());

        assertTrue(tick().isEmpty());
        assertFalse(plugin.isPaused());
        assertFalse(plugin.isWaiting());
    }

    @Test
    void bankRegionIsReadThroughTheInstanceTemplate()
    {
        selectLoadout();
        plugin.setPaused(true);
        configManager.setConfiguration(GROUP, "bank", BankLocation.EAST);
        // The instance template decides whether the player counts as at the bank. With the EAST
        // bank configured, a template at 3200, 3392 withdraws, while 3200, 6336 leads to a walk to
        // that bank instead.
        client.setInstanceTemplate(new WorldPoint(3200, 3392, 0));
        assertEquals(List.of("Withdraw Trip"), tick());

        client.getInventory().clear();
        client.setInstanceTemplate(new WorldPoint(3200, 6336, 0));
        assertEquals(List.of("Walk to " + BankLocation.EAST.getLocation()), tick());
    }

    @Test
    void bossPathWalksOutsideAnInstanceAndStopsThePluginWhenReady()
    {
        client.setInstanceTemplate(null);
        // With no instance the boss path walks to 3039, 6417, and it keeps issuing that walk on
        // the next tick.
        assertTrue(tick().contains("Walk to " + new WorldPoint(3039, 6417, 0)));
        assertTrue(tick().contains("Walk to " + new WorldPoint(3039, 6417, 0)));

        plugin.setReady(true);
        tick();
        // Once ready, and with 50 prayer points, the tick issues nothing and every overlay is
        // gone, as after forceStop.
        client.setPrayerPoints(50);
        assertTrue(tick().isEmpty());
        assertTrue(loader.getInjector().getInstance(OverlayManager.class).getOverlays().isEmpty());
    }

    @Test
    void lowHitpointsWithNoFoodLogsAnErrorAndPauses()
    {
        // 10 hitpoints is below the default threshold of 50 and the inventory holds no food, so
        // the plugin logs an error and pauses.
        client.setHitpoints(10);
        PrintStream err = System.err;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        // System.err is swapped only around the tick and restored in finally, so output for other
        // tests is unaffected even if the tick throws.
        System.setErr(new PrintStream(captured));
        try
        {
            tick();
        }
        finally
        {
            System.setErr(err);
        }
        assertTrue(captured.toString().contains("[ERROR]"));
        assertTrue(plugin.isPaused());
    }

    @Test
    void prayersAreSwitchedOffWithNoBossWhilePointsLast()
    {
        // SceneTest starts with zero prayer points, so nothing is disabled. At 50 the tick issues
        // the disable action.
        assertFalse(tick().contains("Disable all prayers"));

        client.setPrayerPoints(50);
        assertTrue(tick().contains("Disable all prayers"));
    }

    @Test
    void swapSidesWithNoBossLeavesTheRegion()
    {
        // With no boss present, one tick is enough to clear the region flag.
        plugin.setInRegion(true);
        tick();
        assertFalse(plugin.isInRegion());
    }

    @Test
    void postKillWithNoObjectStopsAttacking()
    {
        plugin.setInRegion(true);
        // With no object to act on, one tick clears the attacking flag.
        plugin.setAttacking(true);
        tick();
        assertFalse(plugin.isAttacking());
    }

    @Test
    void lootingWithNothingToTakeStopsWaiting()
    {
        // With nothing to loot, one tick clears the waiting flag.
        plugin.setWaiting(true);
        tick();
        assertFalse(plugin.isWaiting());
    }

    @Test
    void lightbearerIsUsedBetweenKillsOnlyWhenConfigured()
    {
        // The ring is held but not used until the lightbearer setting is stored as true, since its
        // default is false.
        client.getInventory().add(new Item(25975, "Ring", 1));
        assertFalse(tick().stream().anyMatch(line -> line.startsWith("Interact Ring")));

        configManager.setConfiguration(GROUP, "lightbearer", true);
        assertTrue(tick().stream().anyMatch(line -> line.startsWith("Interact Ring")));
    }
}
