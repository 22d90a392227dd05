// Stand-in for the game client's API, not the real one: a stack of items in the inventory.
package net.runelite.api;

import java.util.Arrays;
import java.util.List;
import lombok.Getter;
import net.unethicalite.client.Static;

@Getter
public class Item
{
	private final int id;
	private final String name;
	private final int quantity;
	private final List<String> actions;

	public Item(int id, String name, int quantity, String... actions)
	{
		this.id = id;
		this.name = name;
		this.quantity = quantity;
		this.actions = Arrays.asList(actions);
	}

	public boolean hasAction(String... wanted)
	{
		return Arrays.stream(wanted).anyMatch(actions::contains);
	}

	/**
	 * Only appends a line to the client's action log in this stub, whereas the game client's
	 * interact sends a menu action to the game.
	 */
	public void interact(String action)
	{
		Static.getClient().log("Interact " + name + ": " + action);
	}

	public void useOn(Item target)
	{
		Static.getClient().log("Use " + name + " -> " + target.getName());
	}

	public void useOn(NPC target)
	{
		Static.getClient().log("Use " + name + " -> " + target.getName());
	}
}
