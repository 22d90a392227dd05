// Stand-in for the game client's API, not the real one: looks up the scene's objects.
package net.unethicalite.api.entities;

import java.util.Arrays;
import java.util.function.Predicate;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class TileObjects
{
	public static TileObject getNearest(Predicate<TileObject> filter)
	{
		return Nearest.of(Static.getClient().getTileObjects(), filter, TileObject::getWorldLocation);
	}

	public static TileObject getNearest(String name)
	{
		return getNearest(object -> object.getName().equals(name));
	}

	public static TileObject getFirstAt(WorldPoint point, int... ids)
	{
		return Static.getClient().getTileObjects().stream()
			.filter(object -> object.getWorldLocation().equals(point) && Arrays.stream(ids).anyMatch(id -> id == object.getId()))
			.findFirst()
			.orElse(null);
	}
}
