// Stand-in for the game client, not the real one: starts the plug-in on a small scene and plays a bank trip.
package net.runelite.client;

import duke.tasks.TileAreas;
import gg.normetro.duke.SquireDukeSucellus;
import java.util.List;
import java.util.Map;
import net.runelite.api.Client;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.NpcSpawned;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.plugins.PluginLoader;
import net.runelite.client.plugins.squire.BankLocation;
import net.runelite.client.plugins.squire.Selection;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;

public class Example
{
	public static void main(String[] args) throws Exception
	{
		Client client = new Client();
		client.setBaseX(3008);
		client.setBaseY(6400);
		client.setInstanceTemplate(new WorldPoint(3008, 10304, 0));
		Player player = new Player("Player", new WorldPoint(3040, 6440, 0));
		client.setLocalPlayer(player);
		NPC vent = new NPC(TileAreas.BLOCKING_AREA_NPC, "Vent", new WorldPoint(3042, 6444, 0), 3);
		client.getNpcs().add(vent);

		EquipmentSetup gear = new EquipmentSetup("Trip gear", Map.of(EquipmentInventorySlot.WEAPON, 4151));
		BankLoadout loadout = new BankLoadout("Trip", List.of(new Item(385, "Ration", 1, "Eat")), gear);
		PluginLoader loader = new PluginLoader(client);
		ConfigManager configManager = loader.getInjector().getInstance(ConfigManager.class);
		configManager.setConfiguration("squiredukesucellus", "bank", BankLocation.EAST);
		configManager.setConfiguration("squiredukesucellus", "bankLoadout", new Selection("Trip", loadout));

		SquireDukeSucellus plugin = loader.start(SquireDukeSucellus.class);
		loader.post(new NpcSpawned(vent));
		System.out.println("Danger tiles: " + plugin.getWorldPoints());

		client.setHitpoints(20);
		tick(loader, client, plugin, "low hitpoints in the instance");
		tick(loader, client, plugin, "paused");

		WorldPoint bank = BankLocation.EAST.getLocation();
		client.setInstanceTemplate(null);
		client.setBaseX(bank.getX() - 52);
		client.setBaseY(bank.getY() - 52);
		// Nothing walks the player here: the trip is a jump to the bank tile, with the scene base
		// moved so the bank sits at tile 52 of the 104-tile scene.
		player.setWorldLocation(bank);
		client.setHitpoints(99);
		tick(loader, client, plugin, "arrived at the bank");
		tick(loader, client, plugin, "restocked");
		tick(loader, client, plugin, "back on the way");

		plugin.forceStop();
		System.out.println("Stopped");
	}

	private static void tick(PluginLoader loader, Client client, SquireDukeSucellus plugin, String title)
	{
		int logged = client.getActionLog().size();
		loader.tick();
		System.out.println("Tick " + client.getTickCount() + " (" + title + "), paused " + plugin.isPaused() + ":");
		client.getActionLog().subList(logged, client.getActionLog().size()).forEach(line -> System.out.println("  " + line));
	}
}
