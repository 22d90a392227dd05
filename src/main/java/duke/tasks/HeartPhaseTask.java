/*
 * Runs HeadPhaseTask's inherited deposit steps against a different anchor object. It counts
 * deposits with the tracker's third chat count, checks the area west of the anchor, and uses the
 * item named by CollectSalaxSaltTask.strings[0]. The vat choice is unchanged: east of the anchor
 * on the first deposit and west on the second.
 */
package duke.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.duke.SquireDukeSucellus;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldArea;
import net.unethicalite.api.entities.TileObjects;

@TaskDesc(name = "Deposit Salax Salt", priority = 102, blocking = true)
public class HeartPhaseTask extends HeadPhaseTask
{
    @Inject
    public HeartPhaseTask(SquireDukeSucellus plugin)
    {
        super(plugin);
    }

    @Override
    protected TileObject findAnchor()
    {
        return TileObjects.getNearest(obj -> obj.getName().equals(DepositMushroomTask.stringConstants[4])
                && obj.hasAction(DepositMushroomTask.stringConstants[5]));
    }

    @Override
    protected int getDepositCount()
    {
        return state.getThirdChatCount();
    }

    @Override
    protected WorldArea getDepositArea(TileObject anchor)
    {
        return ObjectAreas.getWestArea(anchor);
    }

    @Override
    protected String getItemName()
    {
        return CollectSalaxSaltTask.strings[0];
    }
}
