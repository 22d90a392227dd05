/*
 * Walks the player toward getEastThreeNorthPoint of the start object once the tracker's fourth
 * chat count reaches 2. It stops issuing moves once the player is inside getWestFiveArea of that
 * object.
 */
package duke.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.duke.SquireDukeSucellus;

import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Finish Preparation", priority = 79, blocking = true)
public class FinishTask extends Task
{
    private final DukeMechanicTracker state;

    @Inject
    public FinishTask(SquireDukeSucellus plugin)
    {
        this.state = plugin.getListener();
    }

    @Override
    public boolean run()
    {
        // Counts 0 and 1 yield, and every count from 2 upward lets the task run.
        if (state.getFourthChatCount() < 2) return false;

        TileObject start = TileObjects.getNearest(obj -> obj.getName().equals(StartFight.strings[2])
                && obj.hasAction(StartFight.strings[3]));
        if (start == null) return false;

        Player local = Players.getLocal();
        if (local == null) return false;

        // AreasTest shows the destination lies inside this row area, so arriving there makes this
        // check end the task instead of re-issuing the walk.
        if (TileAreas.getWestFiveArea(start).contains(local)) return false;

        Movement.setDestination(TileAreas.getEastThreeNorthPoint(start));
        return true;
    }
}
