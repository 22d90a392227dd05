// Stand-in for the game client's API, not the real one: the banks that a plug-in's config can name.
package net.runelite.client.plugins.squire;

import lombok.Getter;
import net.runelite.api.coords.WorldPoint;

public enum BankLocation
{
	WEST(new WorldPoint(3100, 3500, 0)),
	EAST(new WorldPoint(3250, 3420, 0));

	@Getter
	private final WorldPoint location;

	BankLocation(WorldPoint location)
	{
		this.location = location;
	}

	public int getRegion()
	{
		return location.getRegionID();
	}
}
