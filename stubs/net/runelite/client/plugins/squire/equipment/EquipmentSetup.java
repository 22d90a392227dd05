// Stand-in for the game client's API, not the real one: a saved set of worn items, by slot.
package net.runelite.client.plugins.squire.equipment;

import java.util.Map;
import net.runelite.api.Client;
import net.runelite.api.EquipmentInventorySlot;
import net.unethicalite.client.Static;

public class EquipmentSetup
{
	private final String name;
	private final Map<EquipmentInventorySlot, Integer> items;

	public EquipmentSetup(String name, Map<EquipmentInventorySlot, Integer> items)
	{
		this.name = name;
		this.items = items;
	}

	public int get(EquipmentInventorySlot slot)
	{
		return items.getOrDefault(slot, -1);
	}

	public boolean isEquipped()
	{
		return Static.getClient().getEquipment().entrySet().containsAll(items.entrySet());
	}

	public void swap()
	{
		Client client = Static.getClient();
		client.log("Equip " + name);
		client.getEquipment().putAll(items);
	}
}
