/*
 * Checks the tile helpers in TileAreas, ObjectAreas and TileObjectAreas against one object at a
 * fixed origin. The tests assert that each stop area holds the point the tasks walk to, and pin
 * several points to exact offsets. A failure here means a task could keep walking to a point its
 * own stop area never contains.
 */
package gg.normetro.duke;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import duke.tasks.ObjectAreas;
import duke.tasks.TileAreas;
import duke.tasks.TileObjectAreas;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import org.junit.jupiter.api.Test;

class AreasTest
{
    /**
     * Every offset below is measured from this point on plane 0.
     */
    private final WorldPoint origin = new WorldPoint(3000, 6400, 0);
    private final TileObject object = new TileObject(1, "Pillar", origin);

    @Test
    void fightingRowHoldsBothSpotsThatTheFightMovesBetween()
    {
        WorldArea row = TileAreas.getWestFiveArea(object);
        // The row spans x offsets -5 to 5 at 18 tiles north. Both ends are in, while the tiles one
        // beyond each end and the tile one row further north at the origin's x are out.
        assertTrue(row.contains(origin.dx(-5).dy(18)) && row.contains(origin.dx(5).dy(18)));
        assertFalse(row.contains(origin.dx(-6).dy(18)) || row.contains(origin.dx(6).dy(18)) || row.contains(origin.dy(19)));
        assertTrue(row.contains(TileAreas.getWestFourNorthPoint(object)) && row.contains(TileAreas.getEastFourNorthPoint(object)));
        // FinishTask walks here and stops once inside the row, so the point must lie within it.
        assertTrue(row.contains(TileAreas.getEastThreeNorthPoint(object)));
        assertEquals(origin.dx(-4).dy(18), TileAreas.getWestFourNorthPoint(object));
        assertEquals(origin.dx(4).dy(18), TileAreas.getEastFourNorthPoint(object));
        // SaltRouteTask uses this same pair, so its walk target two west of the object must fall
        // inside its stop area.
        assertTrue(TileAreas.getWestTwoArea(object).contains(TileAreas.getWestTwoPoint(object)));
        assertEquals(origin.dx(-2), TileAreas.getWestTwoPoint(object));
    }

    @Test
    void mushroomAreasHoldThePointsThatTheTasksWalkTo()
    {
        WorldArea south = ObjectAreas.getSouthArea(object);
        assertTrue(south.contains(ObjectAreas.getSouthPoint(object)) && south.contains(ObjectAreas.getEastPoint(object))
                && south.contains(ObjectAreas.getEastSouthPoint(object)));
        // The north-east point, 9 east and 8 north, must lie outside the centre area.
        assertFalse(ObjectAreas.getCentreArea(object).contains(ObjectAreas.getNorthEastPoint(object)));
        assertEquals(origin.dx(9).dy(8), ObjectAreas.getNorthEastPoint(object));
        assertEquals(origin.dx(-6), ObjectAreas.getWestPoint(object));

        WorldArea anchor = TileObjectAreas.getAnchorArea(object);
        // MushroomRouteTask walks to the base point while inside the anchor area, so that point
        // must be part of the area.
        assertTrue(anchor.contains(TileObjectAreas.getBasePoint(object)) && anchor.contains(TileObjectAreas.getAnchorNorthPoint(object)));
        assertFalse(TileObjectAreas.getCenterArea(object).contains(TileObjectAreas.getLowerAnchorPoint(object)));
        assertEquals(origin.dx(-9).dy(8), TileObjectAreas.getLowerAnchorPoint(object));
        // 6 east and 7 north is one tile of the offset area, where HeadPhaseTask deposits and
        // MushroomRouteTask stops.
        assertTrue(TileObjectAreas.getOffsetArea(object).contains(origin.dx(6).dy(7)));
    }
}
