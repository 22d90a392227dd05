/*
 * Moves the player out of the arder area once at least 12 of the WalkToArderMushroom.strings[0]
 * item are held while the tracker's first chat count is still zero. A player already in the offset
 * area, where HeadPhaseTask deposits, is left alone. Inside the anchor area the player is first
 * walked to its base point. Only from there, or from outside the anchor area, is the player sent
 * to the north point.
 */
package duke.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.duke.SquireDukeSucellus;

import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Exit Arder Area", priority = 90, blocking = true)
public class MushroomRouteTask extends Task
{
    private final DukeMechanicTracker state;

    @Inject
    public MushroomRouteTask(SquireDukeSucellus plugin)
    {
        this.state = plugin.getListener();
    }

    @Override
    public boolean run()
    {
        if (state.getFirstChatCount() != 0) return false;

        TileObject arder = ArderMushroomTask.findArder();
        if (arder == null) return false;

        Player local = Players.getLocal();
        if (local == null) return false;

        // Standing in the offset area means the route is finished, so the task yields and the
        // deposit task can act.
        if (TileObjectAreas.getOffsetArea(arder).contains(local)) return false;

        Item powder = Inventory.getFirst(WalkToArderMushroom.strings[0]);
        if (powder == null || powder.getQuantity() < 12) return false;

        // There are two legs. Inside the anchor area but off the base point, the base point comes
        // first. Once on it, the next call falls through to the north point.
        if (TileObjectAreas.getAnchorArea(arder).contains(local)
                && !TileObjectAreas.getBasePoint(arder).equals(local.getWorldLocation()))
        {
            Movement.setDestination(TileObjectAreas.getBasePoint(arder));
            return true;
        }

        Movement.setDestination(TileObjectAreas.getNorthPoint(arder));
        return true;
    }
}
