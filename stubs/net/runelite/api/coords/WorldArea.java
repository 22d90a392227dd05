// Stand-in for the game client's API, not the real one: a rectangle of world tiles.
package net.runelite.api.coords;

import java.util.ArrayList;
import java.util.List;
import net.runelite.api.Actor;

public class WorldArea
{
	private final int x;
	private final int y;
	private final int width;
	private final int height;
	private final int plane;

	public WorldArea(WorldPoint corner, int width, int height)
	{
		this.x = corner.getX();
		this.y = corner.getY();
		this.width = width;
		this.height = height;
		this.plane = corner.getPlane();
	}

	// Both corners are inside the area.
	public WorldArea(WorldPoint first, WorldPoint second)
	{
		this(new WorldPoint(Math.min(first.getX(), second.getX()), Math.min(first.getY(), second.getY()), first.getPlane()),
			Math.abs(first.getX() - second.getX()) + 1, Math.abs(first.getY() - second.getY()) + 1);
	}

	public boolean contains(WorldPoint point)
	{
		return point.getPlane() == plane && point.getX() >= x && point.getX() < x + width && point.getY() >= y && point.getY() < y + height;
	}

	public boolean contains(Actor actor)
	{
		return contains(actor.getWorldLocation());
	}

	public List<WorldPoint> toWorldPointList()
	{
		List<WorldPoint> points = new ArrayList<>();
		for (int dx = 0; dx < width; dx++)
		{
			for (int dy = 0; dy < height; dy++)
			{
				points.add(new WorldPoint(x + dx, y + dy, plane));
			}
		}
		return points;
	}
}
