package duke.tasks;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;

public class TileObjectAreas
{
	private static int[] intConstants;

	public static WorldPoint getAnchorPoint(TileObject object) {
		return object.getWorldLocation()
				.dx(intConstants[0])
				.dy(intConstants[1]);
	}

	public static WorldPoint getLowerAnchorPoint(TileObject object) {
		return getCenterPoint(object)
				.dy(intConstants[6]);
	}

	public static WorldArea getOffsetArea(TileObject object) {
		return new WorldArea(
				getWestPoint(object),
				13, 8
		);
	}

	public static WorldArea getAnchorArea(TileObject object) {
		return new WorldArea(
				getAnchorPoint(object),
				intConstants[2],
				intConstants[3]
		);
	}

	static
	{
		initIntConstants();
	}

	private static void initIntConstants()
	{
		intConstants = new int[11];
		intConstants[0] = -9;
		intConstants[1] = 18;
		intConstants[2] = 3;
		intConstants[3] = 2;
		intConstants[4] = 9;
		intConstants[5] = 1;
		intConstants[6] = -1;
		intConstants[7] = -6;
		intConstants[8] = 13;
		intConstants[9] = 8;
		intConstants[10] = 4;
	}

	public static WorldArea getCenterArea(TileObject object) {
		return new WorldArea(
				getCenterPoint(object),
				intConstants[2],
				intConstants[4]
		);
	}

	public static WorldPoint getBasePoint(TileObject object) {
		return getAnchorPoint(object);
	}

	public static WorldPoint getWestPoint(TileObject object) {
		return object.getWorldLocation()
				.dx(intConstants[7]);
	}

	public static WorldPoint getNorthPoint(TileObject object) {
		return object.getWorldLocation()
				.dy(intConstants[10]);
	}

	public static WorldPoint getAnchorNorthPoint(TileObject object) {
		return getAnchorPoint(object)
				.dy(intConstants[5]);
	}

	public static WorldPoint getCenterPoint(TileObject object) {
		return object.getWorldLocation()
				.dx(intConstants[0])
				.dy(intConstants[4]);
	}
}
