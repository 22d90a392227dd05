package duke.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.duke.SquireDukeSucellus;
import gg.normetro.duke.SquireDukeSucellusConfig;

import java.util.List;

import javax.inject.Inject;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

@TaskDesc(name = "Danger Tile Handler", priority = Integer.MAX_VALUE)
public class DangerTileHandler extends Task
{
    private final SquireDukeSucellus plugin;
    private final SquireDukeSucellusConfig config;

    private final int ticksOffset = 2;

    @Inject
    DangerTileHandler(SquireDukeSucellus plugin, SquireDukeSucellusConfig config)
    {
        this.plugin = plugin;
        this.config = config;
    }

    @Override
    public boolean run()
    {
        int currentTick = Static.getClient().getTickCount();
        List<TimedGraphic> temp = plugin.getTaskList();

        // Move expired graphics to the danger tiles, stopping at the first one still pending
        for (int i = 0; i < temp.size(); )
        {
            TimedGraphic proj = temp.get(i);
            if (currentTick >= proj.getTick() + ticksOffset)
            {
                temp.remove(i);

                WorldPoint projWorldLoc = WorldPoint.fromLocal(Static.getClient(), proj.getGraphicObject().getLocation());

                plugin.getWorldPoints().add(projWorldLoc);

            }
            else
            {
                break;
            }
        }

        return false;
    }
}
