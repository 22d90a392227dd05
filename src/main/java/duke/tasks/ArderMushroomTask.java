/*
 * Picks one arder mushroom per call, but only while the tracker's first chat count is zero, the
 * player stands in the anchor area around the arder object, and fewer than 12 of the item named by
 * WalkToArderMushroom.strings[0] are held. Each guard returns false so the framework can try other
 * tasks, and true reports that an interaction was issued. findArder locates the object that
 * HeadPhaseTask and MushroomRouteTask also work around.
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

@TaskDesc(name = "Collect Arder Mushroom", priority = 88, blocking = true)
public class ArderMushroomTask extends Task
{
    private final DukeMechanicTracker state;

    @Inject
    public ArderMushroomTask(SquireDukeSucellus plugin)
    {
        this.state = plugin.getListener();
    }

    @Override
    public boolean run()
    {
        if (state.getFirstChatCount() != 0) return false;

        TileObject arder = findArder();
        if (arder == null) return false;

        Player local = Players.getLocal();
        if (local == null) return false;

        if (!TileObjectAreas.getAnchorArea(arder).contains(local)) return false;

        Item powder = Inventory.getFirst(WalkToArderMushroom.strings[0]);
        // No stack at all means keep picking. At 12 or more this task yields, which is the same
        // threshold MushroomRouteTask requires before it walks out.
        if (powder != null && powder.getQuantity() >= 12) return false;

        String pick = CollectMuscaMushroom.strings[2];
        // The same action string found on the object is the one passed to interact, so a mushroom
        // that matches is always one that can be picked this way.
        TileObject mushroom = TileObjects.getNearest(obj -> obj.hasAction(pick));
        if (mushroom == null) return false;

        mushroom.interact(pick);
        return true;
    }

    // The centre object of the arder side, which the arder tasks stand and walk around
    static TileObject findArder()
    {
        return TileObjects.getNearest(obj -> obj.getName().equals(WalkToArderMushroom.strings[1])
                && obj.hasAction(WalkToArderMushroom.strings[2]));
    }
}
