// Stand-in for the game client's API, not the real one: an item lying on the ground.
package net.runelite.api;

import lombok.Getter;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

@Getter
public class TileItem
{
	private final String name;
	private final WorldPoint worldLocation;

	public TileItem(String name, WorldPoint worldLocation)
	{
		this.name = name;
		this.worldLocation = worldLocation;
	}

	public void interact(String action)
	{
		Static.getClient().log("Interact " + name + ": " + action);
	}
}
