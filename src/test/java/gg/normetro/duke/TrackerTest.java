/*
 * Posts NPC, graphics-object and projectile events through the loader and checks how they change
 * the tracker, the plugin's world-point list and its timed task list. Danger tiles come from NPC
 * footprints, added on spawn and removed on despawn. A graphic can clear a point, and a timed
 * graphic becomes a tile two ticks after it appears.
 */
package gg.normetro.duke;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import duke.tasks.DukeMechanicTracker;
import duke.tasks.TileAreas;

import java.util.List;

import net.runelite.api.GraphicsObject;
import net.runelite.api.NPC;
import net.runelite.api.Projectile;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GraphicsObjectCreated;
import net.runelite.api.events.NpcDespawned;
import net.runelite.api.events.NpcSpawned;
import net.runelite.api.events.ProjectileSpawned;
import org.junit.jupiter.api.Test;

class TrackerTest extends SceneTest
{
    /**
     * Every NPC and graphic here sits at this tile, which is the south-west corner of each
     * footprint.
     */
    private final WorldPoint corner = new WorldPoint(3030, 6430, 0);

    private GraphicsObject graphicAt(int id, WorldPoint tile)
    {
        // Graphics objects are placed by local point, so the world tile is converted through the
        // client's scene base.
        return new GraphicsObject(id, LocalPoint.fromWorld(client, tile));
    }

    @Test
    void ventSpawnAddsItsAreaAndDespawnRemovesIt()
    {
        NPC vent = new NPC(TileAreas.BLOCKING_AREA_NPC, "Vent", corner, 3);
        loader.post(new NpcSpawned(vent));
        // The list equals the vent's footprint exactly, in the order toWorldPointList gives.
        assertEquals(vent.getWorldArea().toWorldPointList(), plugin.getWorldPoints());

        loader.post(new NpcDespawned(vent));
        assertTrue(plugin.getWorldPoints().isEmpty());
    }

    @Test
    void borderNpcsAddTheirAreaLessEightFixedTiles()
    {
        for (int id : new int[] {TileAreas.BORDER_NPC_FIRST, TileAreas.BORDER_NPC_SECOND, TileAreas.BORDER_NPC_THIRD})
        {
            NPC border = new NPC(id, "Border", corner, 5);
            loader.post(new NpcSpawned(border));
            List<WorldPoint> points = plugin.getWorldPoints();
            // A size-5 border NPC covers 25 tiles. Eight fixed tiles are dropped: the middle three
            // of the south edge, the middle three of the north edge, and the tile between each of
            // those and the centre. That leaves 17, with the centre and corners kept.
            assertEquals(17, points.size());
            assertTrue(points.contains(corner) && points.contains(corner.dx(4).dy(4)) && points.contains(corner.dx(2).dy(2)));
            for (WorldPoint dropped : List.of(corner.dx(1), corner.dx(2), corner.dx(3), corner.dx(2).dy(1),
                    corner.dx(1).dy(4), corner.dx(2).dy(4), corner.dx(3).dy(4), corner.dx(2).dy(3)))
            {
                assertFalse(points.contains(dropped), dropped::toString);
            }

            loader.post(new NpcDespawned(border));
            assertTrue(plugin.getWorldPoints().isEmpty());
        }
        // An NPC with any other id adds nothing.
        loader.post(new NpcSpawned(new NPC(TileAreas.constantFour, "Other", corner, 5)));
        assertTrue(plugin.getWorldPoints().isEmpty());
    }

    @Test
    void graphicsAndProjectilesUpdateTheTrackedState()
    {
        DukeMechanicTracker tracker = plugin.getListener();
        // The tracked graphic records the tick count current at creation, 7, and keeps the object
        // itself.
        client.setTickCount(7);
        GraphicsObject tracked = graphicAt(TileAreas.TRACKED_GRAPHIC, corner);
        loader.post(new GraphicsObjectCreated(tracked));
        assertEquals(7, tracker.getGraphicTick());
        assertSame(tracked, tracker.getGraphicObject());

        // A timed graphic queues one task entry stamped with that same tick, 7.
        loader.post(new GraphicsObjectCreated(graphicAt(TileAreas.TIMED_GRAPHIC, corner)));
        assertEquals(1, plugin.getTaskList().size());
        assertEquals(7, plugin.getTaskList().get(0).getTick());

        plugin.getWorldPoints().add(corner);
        plugin.getWorldPoints().add(corner.dx(1));
        // The clearing graphic removes only the tile it lands on and leaves the neighbour one
        // east.
        loader.post(new GraphicsObjectCreated(graphicAt(TileAreas.POINT_CLEAR_GRAPHIC, corner)));
        assertEquals(List.of(corner.dx(1)), plugin.getWorldPoints());

        plugin.setEnabled(false);
        // With the plugin disabled, the tracked projectile still sets the region flag but leaves
        // the tracker inactive.
        loader.post(new ProjectileSpawned(new Projectile(TileAreas.TRACKED_PROJECTILE)));
        assertTrue(plugin.isInRegion());
        assertFalse(tracker.isActive());
    }

    @Test
    void timedGraphicBecomesADangerTileTwoTicksLater()
    {
        WorldPoint tile = new WorldPoint(3045, 6445, 0);
        loader.post(new GraphicsObjectCreated(graphicAt(TileAreas.TIMED_GRAPHIC, tile)));

        // After one tick the tile is not yet listed and the entry is still queued. The second tick
        // moves the tile into the world points and empties the queue.
        tick();
        assertFalse(plugin.getWorldPoints().contains(tile));
        assertEquals(1, plugin.getTaskList().size());

        tick();
        assertEquals(List.of(tile), plugin.getWorldPoints());
        assertTrue(plugin.getTaskList().isEmpty());
    }
}
