/*
 * Walks the player to the tile two west of the object found here, while the tracker's third chat
 * count is zero and fewer than 12 of the CollectSalaxSaltTask.strings[0] item are held. It yields
 * once the player is inside getWestTwoArea, which AreasTest shows holds that same destination, so
 * arrival stops further move orders.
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

@TaskDesc(name = "Walk To Salax Salt", priority = 81, blocking = true)
public class SaltRouteTask extends Task
{
    private final DukeMechanicTracker state;

    @Inject
    public SaltRouteTask(SquireDukeSucellus plugin)
    {
        this.state = plugin.getListener();
    }

    @Override
    public boolean run()
    {
        if (state.getThirdChatCount() != 0) return false;

        TileObject salax = TileObjects.getNearest(obj -> obj.getName().equals(CollectSalaxSaltTask.strings[3])
                && obj.hasAction(CollectSalaxSaltTask.strings[4]));
        if (salax == null) return false;

        Player local = Players.getLocal();
        if (local == null) return false;

        if (TileAreas.getWestTwoArea(salax).contains(local)) return false;

        Item salt = Inventory.getFirst(CollectSalaxSaltTask.strings[0]);
        // A missing stack counts as none held. 12 or more means collection is done and the walk is
        // not needed.
        if (salt != null && salt.getQuantity() >= 12) return false;

        Movement.setDestination(TileAreas.getWestTwoPoint(salax));
        return true;
    }
}
