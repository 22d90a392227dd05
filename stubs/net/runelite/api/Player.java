// Stand-in for the game client's API, not the real one: the local player; it moves only where the caller puts it.
package net.runelite.api;

import lombok.Getter;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class Player extends Actor
{
	@Getter
	private boolean moving;

	public Player(String name, WorldPoint worldLocation)
	{
		super(name, worldLocation);
	}

	public int getWorldX()
	{
		return getWorldLocation().getX();
	}

	public LocalPoint getLocalLocation()
	{
		return LocalPoint.fromWorld(Static.getClient(), getWorldLocation());
	}
}
