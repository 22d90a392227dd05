/*
 * Uses a vat once the player holds at least 6 of the chosen item, stands in the deposit area
 * around an anchor object, and has made fewer than two deposits by the tracker's count. run is a
 * template: findAnchor, getDepositCount, getDepositArea and getItemName supply the anchor, the
 * count, the area and the item. HeartPhaseTask overrides all four to reuse the same steps.
 */
package duke.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.duke.SquireDukeSucellus;

import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldArea;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;

// Deposits into the vats as DepositMushroomTask does, here the arder mushrooms; HeartPhaseTask does the salt.
@TaskDesc(name = "Deposit Arder Mushroom", priority = 103, blocking = true)
public class HeadPhaseTask extends Task
{
    /**
     * Protected so subclasses can read the tracker's other counts in their overrides.
     */
    protected final DukeMechanicTracker state;

    @Inject
    public HeadPhaseTask(SquireDukeSucellus plugin)
    {
        this.state = plugin.getListener();
    }

    @Override
    public boolean run()
    {
        TileObject anchor = findAnchor();
        if (anchor == null) return false;

        Player local = Players.getLocal();
        if (local == null) return false;

        int deposits = getDepositCount();
        // This task never changes the count. It reads the count fresh on each call, so a deposit
        // only counts once the tracker's value moves, and two deposits end the phase.
        if (deposits >= 2) return false;

        if (!getDepositArea(anchor).contains(local)) return false;

        Item item = Inventory.getFirst(getItemName());
        // No item, or fewer than 6 of it, leaves nothing to deposit yet.
        if (item == null || item.getQuantity() < 6) return false;

        // The first deposit goes to a vat east of the anchor, the second to one west of it
        String[] names = DepositMushroomTask.stringConstants;
        // deposits is effectively final, so the lambda may read it. A vat at exactly the anchor's
        // x matches on neither pass. Example: anchor at x 3000 with deposits 1, so only vats at x
        // 2999 or less qualify and the nearest is taken.
        TileObject vat = TileObjects.getNearest(obj -> obj.hasAction(names[2]) && !obj.getName().equals(names[3])
                && (deposits == 0 ? obj.getWorldX() > anchor.getWorldX() : obj.getWorldX() < anchor.getWorldX()));
        if (vat == null) return false;

        vat.interact(names[1]);
        return true;
    }

    protected TileObject findAnchor()
    {
        return ArderMushroomTask.findArder();
    }

    protected int getDepositCount()
    {
        return state.getFirstChatCount();
    }

    protected WorldArea getDepositArea(TileObject anchor)
    {
        return TileObjectAreas.getOffsetArea(anchor);
    }

    protected String getItemName()
    {
        return WalkToArderMushroom.strings[0];
    }
}
