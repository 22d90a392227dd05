// Stand-in for the game client's API, not the real one: looks up the items on the ground.
package net.unethicalite.api.entities;

import java.util.function.Predicate;
import net.runelite.api.TileItem;
import net.unethicalite.client.Static;

public class TileItems
{
	public static TileItem getNearest(Predicate<TileItem> filter)
	{
		return Nearest.of(Static.getClient().getTileItems(), filter, TileItem::getWorldLocation);
	}
}
