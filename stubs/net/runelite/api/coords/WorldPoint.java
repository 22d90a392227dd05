// Stand-in for the game client's API, not the real one: a tile of the game world.
package net.runelite.api.coords;

import lombok.Value;
import net.runelite.api.Client;

@Value
public class WorldPoint
{
	int x;
	int y;
	int plane;

	public WorldPoint dx(int dx)
	{
		return new WorldPoint(x + dx, y, plane);
	}

	public WorldPoint dy(int dy)
	{
		return new WorldPoint(x, y + dy, plane);
	}

	public int getRegionID()
	{
		return ((x >> 6) << 8) | (y >> 6);
	}

	public static WorldPoint fromLocal(Client client, LocalPoint local)
	{
		return new WorldPoint(client.getBaseX() + (local.getX() >> 7), client.getBaseY() + (local.getY() >> 7), client.getPlane());
	}

	// In an instance the scene base stands for the template's base, so tiles map onto the template.
	public static WorldPoint fromLocalInstance(Client client, LocalPoint local)
	{
		WorldPoint template = client.getInstanceTemplate();
		if (template == null)
		{
			return fromLocal(client, local);
		}
		return new WorldPoint(template.x + (local.getX() >> 7), template.y + (local.getY() >> 7), template.plane);
	}
}
