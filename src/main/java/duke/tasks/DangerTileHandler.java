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
        List<TimedGraphic> pending = plugin.getTaskList();

        // Move expired graphics to the danger tiles, stopping at the first one still pending
        for (int i = 0; i < pending.size(); )
        {
            TimedGraphic graphic = pending.get(i);
            if (currentTick >= graphic.getTick() + ticksOffset)
            {
                pending.remove(i);

                WorldPoint tile = WorldPoint.fromLocal(Static.getClient(), graphic.getGraphicObject().getLocation());

                plugin.getWorldPoints().add(tile);

            }
            else
            {
                break;
            }
        }

        return false;
    }
}
