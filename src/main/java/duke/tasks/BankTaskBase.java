package duke.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.duke.SquireDukeSucellus;
import gg.normetro.duke.SquireDukeSucellusConfig;

import net.runelite.api.Client;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;

public abstract class BankTaskBase extends Task {
    @Inject
    protected SquireDukeSucellus plugin;

    @Inject
    protected SquireDukeSucellusConfig config;

    @Inject
    protected Client client;

    protected boolean isAtBank()
    {
        return isInRegion(config.bank().getRegion());
    }

    protected BankLoadout getBankLoadout()
    {
        return this.config.bankLoadout().selected(BankLoadout.class);
    }

    public int getRegionId() {
        WorldPoint loc = client.getLocalPlayer().getWorldLocation();
        LocalPoint lcLoc = client.getLocalPlayer().getLocalLocation();
        int regionId;
        if (client.isInInstancedRegion()) {
            regionId = WorldPoint.fromLocalInstance(client, lcLoc).getRegionID();
        } else {
            regionId = loc.getRegionID();
        }
        return regionId;
    }

    public boolean isInRegion(int region) {
        return getRegionId() == region;
    }

    public boolean run() {
        if (!plugin.isPaused()) {
            return false;
        }

        return execute();
    }

    protected abstract boolean execute();
}
