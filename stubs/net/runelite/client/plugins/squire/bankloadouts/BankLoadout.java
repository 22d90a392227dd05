// Stand-in for the game client's API, not the real one: a saved bank withdrawal with the equipment that goes with it.
package net.runelite.client.plugins.squire.bankloadouts;

import java.util.List;
import lombok.Getter;
import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.unethicalite.client.Static;

public class BankLoadout
{
	private final String name;
	private final List<Item> items;
	@Getter
	private final EquipmentSetup equipmentSetup;

	public BankLoadout(String name, List<Item> items, EquipmentSetup equipmentSetup)
	{
		this.name = name;
		this.items = items;
		this.equipmentSetup = equipmentSetup;
	}

	public boolean isLoaded()
	{
		return items.stream().allMatch(this::held);
	}

	public void load()
	{
		Client client = Static.getClient();
		client.log("Withdraw " + name);
		items.stream().filter(item -> !held(item)).forEach(client.getInventory()::add);
	}

	private boolean held(Item item)
	{
		return Static.getClient().getInventory().stream().anyMatch(it -> it.getId() == item.getId() && it.getQuantity() >= item.getQuantity());
	}
}
