// Stand-in for the game client's API, not the real one: a non-player character of a given size in tiles.
package net.runelite.api;

import java.util.Arrays;
import lombok.Getter;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class NPC extends Actor
{
	@Getter
	private final int id;
	private final int size;
	@Getter
	private int graphic = -1;

	public NPC(int id, String name, WorldPoint worldLocation, int size, String... actions)
	{
		super(name, worldLocation, actions);
		this.id = id;
		this.size = size;
	}

	public WorldArea getWorldArea()
	{
		return new WorldArea(getWorldLocation(), size, size);
	}

	public boolean hasAction(String... actions)
	{
		return Arrays.stream(actions).anyMatch(getActions()::contains);
	}

	public void interact(String action)
	{
		Client client = Static.getClient();
		client.log("Interact " + getName() + ": " + action);
		client.getLocalPlayer().setInteracting(this);
	}
}
