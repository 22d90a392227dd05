/*
 * Shared setup for the plugin tests. Before each test it sets the scene base and an instance
 * template, puts the player at 3040, 6440 with zero prayer points, then starts the plugin and
 * keeps the loader, config manager and plugin for subclasses. tick reports the actions one game
 * tick produced by diffing the client's action log. The helpers select a bank loadout or move the
 * scene to a bank.
 */
package gg.normetro.duke;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.runelite.api.Client;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.plugins.PluginLoader;
import net.runelite.client.plugins.squire.BankLocation;
import net.runelite.client.plugins.squire.Selection;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import org.junit.jupiter.api.BeforeEach;

// Starts the plug-in through the stand-in loader in an instance far from any bank.
abstract class SceneTest
{
    /**
     * Must equal the config group name on SquireDukeSucellusConfig, or stored values go to the
     * wrong group.
     */
    static final String GROUP = "squiredukesucellus";

    final Client client = new Client();
    final Player player = new Player("Player", new WorldPoint(3040, 6440, 0));
    PluginLoader loader;
    ConfigManager configManager;
    SquireDukeSucellus plugin;

    @BeforeEach
    void startPlugin() throws Exception
    {
        // Base 3008, 6400 places the player at scene offset 32, 40.
        client.setBaseX(3008);
        client.setBaseY(6400);
        client.setInstanceTemplate(new WorldPoint(2816, 6336, 0));
        client.setLocalPlayer(player);
        client.setPrayerPoints(0);
        loader = new PluginLoader(client);
        configManager = loader.getInjector().getInstance(ConfigManager.class);
        plugin = loader.start(SquireDukeSucellus.class);
    }

    // Runs one game tick and returns what the plug-in asked the game to do in it.
    List<String> tick()
    {
        // Takes the log length first so only entries added during this tick are returned. The copy
        // keeps the result fixed when later ticks append to the log.
        int before = client.getActionLog().size();
        loader.tick();
        return new ArrayList<>(client.getActionLog().subList(before, client.getActionLog().size()));
    }

    BankLoadout selectLoadout()
    {
        BankLoadout loadout = new BankLoadout("Trip", List.of(new Item(385, "Ration", 1, "Eat")),
                new EquipmentSetup("Trip gear", Map.of(EquipmentInventorySlot.WEAPON, 4151)));
        // Stored under the bankLoadout key the config reads, so the next tick sees this loadout
        // selected.
        configManager.setConfiguration(GROUP, "bankLoadout", new Selection("Trip", loadout));
        return loadout;
    }

    void standAtBank(BankLocation bank)
    {
        WorldPoint location = bank.getLocation();
        // With the template cleared and the base 52 tiles south-west of the bank on each axis, the
        // player stands 52 tiles into the scene at the bank's world location, outside any
        // instance.
        client.setInstanceTemplate(null);
        client.setBaseX(location.getX() - 52);
        client.setBaseY(location.getY() - 52);
        player.setWorldLocation(location);
    }
}
