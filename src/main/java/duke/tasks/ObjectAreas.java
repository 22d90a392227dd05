package duke.tasks;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;

public class ObjectAreas
{
    public static WorldPoint getSouthPoint(TileObject gameObject)
    {
        return gameObject.getWorldLocation().dx(7).dy(18);
    }

    public static WorldPoint getEastPoint(TileObject gameObject)
    {
        return getSouthPoint(gameObject).dx(2);
    }

    public static WorldPoint getNorthPoint(TileObject gameObject)
    {
        return gameObject.getWorldLocation().dy(4);
    }

    public static WorldPoint getCentrePoint(TileObject gameObject)
    {
        return gameObject.getWorldLocation().dx(7).dy(9);
    }

    public static WorldPoint getNorthEastPoint(TileObject gameObject)
    {
        return getCentrePoint(gameObject).dx(2).dy(-1);
    }

    public static WorldPoint getEastSouthPoint(TileObject gameObject)
    {
        return getSouthPoint(gameObject).dx(2).dy(1);
    }

    public static WorldPoint getWestPoint(TileObject gameObject)
    {
        return gameObject.getWorldLocation().dx(-6);
    }

    public static WorldArea getSouthArea(TileObject gameObject)
    {
        return new WorldArea(getSouthPoint(gameObject), 3, 2);
    }

    public static WorldArea getCentreArea(TileObject gameObject)
    {
        return new WorldArea(getCentrePoint(gameObject), 3, 9);
    }

    public static WorldArea getWestArea(TileObject gameObject)
    {
        return new WorldArea(getWestPoint(gameObject), 13, 8);
    }

}
