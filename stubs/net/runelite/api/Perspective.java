// Stand-in for the game client's API, not the real one: a top-down canvas, TILE_PIXELS to a tile, north up.
package net.runelite.api;

import java.awt.Polygon;
import net.runelite.api.coords.LocalPoint;

public class Perspective
{
	public static final int TILE_PIXELS = 8;

	public static Polygon getCanvasTilePoly(Client client, LocalPoint local)
	{
		int left = (local.getX() >> 7) * TILE_PIXELS;
		int top = (Client.SCENE_SIZE - 1 - (local.getY() >> 7)) * TILE_PIXELS;
		return new Polygon(new int[] {left, left + TILE_PIXELS, left + TILE_PIXELS, left},
			new int[] {top, top, top + TILE_PIXELS, top + TILE_PIXELS}, 4);
	}
}
