// Stand-in for the game client's API, not the real one: picks the match closest to the local player, in tiles.
package net.unethicalite.api.entities;

import java.util.Comparator;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

class Nearest
{
	static <T> T of(List<T> candidates, Predicate<T> filter, Function<T, WorldPoint> location)
	{
		Player local = Static.getClient().getLocalPlayer();
		return candidates.stream()
			.filter(filter)
			.min(Comparator.comparingInt(candidate -> local == null ? 0 : distance(local.getWorldLocation(), location.apply(candidate))))
			.orElse(null);
	}

	private static int distance(WorldPoint from, WorldPoint to)
	{
		return Math.max(Math.abs(from.getX() - to.getX()), Math.abs(from.getY() - to.getY()));
	}
}
