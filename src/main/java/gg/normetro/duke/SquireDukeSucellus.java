/*
 * Declares a plugin that hands its base class an ordered array of task classes through tasks() and
 * holds the shared state those tasks read and write through its accessors: a list of tiles, start
 * and boss tiles, status flags, a counter, a list of timed graphics and a set of prayers. onStart
 * registers the mechanic tracker on the event bus, resets it, adds the info box and danger-tile
 * overlays, and resets the run flags. onStop undoes the registration and overlays but leaves every
 * field as it was.
 */
package gg.normetro.duke;

import duke.tasks.PrayerFlicking;
import duke.tasks.SwapSides;
import duke.tasks.UsingThrallTask;
import duke.tasks.CollectPoisonTask;
import duke.tasks.CollectMuscaMushrooms;
import duke.tasks.HeartPhaseTask;
import duke.tasks.StartFight;
import duke.tasks.HeadPhaseTask;
import duke.tasks.ArderMushroomTask;
import duke.tasks.MushroomRouteTask;
import duke.tasks.SaltRouteTask;
import duke.tasks.WalkToArderMushroom;
import duke.tasks.CollectMuscaMushroom;
import duke.tasks.DepositMushroomTask;
import duke.tasks.ExitMuscaAreaTask;
import duke.tasks.WalkToMuscaMushroomTask;
import duke.tasks.CollectSalaxSaltTask;
import duke.tasks.FinishTask;
import duke.tasks.DukeMechanicTracker;
import duke.tasks.TimedGraphic;
import duke.tasks.DangerTileOverlay;
import duke.tasks.DangerTileHandler;
import duke.tasks.RunToggleTask;
import duke.tasks.StaminaTask;
import duke.tasks.TestTask;
import duke.tasks.BankWalkTask;
import duke.tasks.BossPathTask;
import duke.tasks.AttackDukeEast;
import duke.tasks.AttackDukeWest;
import duke.tasks.DodgeGaze;
import duke.tasks.DrinkBoostTask;
import duke.tasks.SupplyTask;
import duke.tasks.EatFoodTask;
import duke.tasks.SpecGearTask;
import duke.tasks.LootingTask;
import duke.tasks.PostKillHandler;

import com.google.inject.Inject;
import com.google.inject.Provides;

import gg.normetro.api.InventorySetup;
import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.duke.overlay.SquireDukeSucellusInfoBox;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

import net.runelite.api.Prayer;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.events.ConfigChanged;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;

@PluginDescriptor(
	name = "Squire Duke Sucellus",
	description = "Squire Duke Sucellus",
	enabledByDefault = false,
	tags = {"duke", "sucellus", "dt2"}
)
public class SquireDukeSucellus extends SquirePlugin {


    @Inject
    private SquireDukeSucellusInfoBox infoBox;
    @Inject
    private SquireDukeSucellusConfig config;

    @Inject
    private EventBus eventBus;

    // The tracker receives events only between onStart, which registers it, and onStop, which
    // unregisters it.
    @Inject
    private DukeMechanicTracker listener;
    public DukeMechanicTracker getListener() {
        return listener;
    }

    @Inject
    private OverlayManager overlayManager;

    @Inject
    private DangerTileOverlay pluginOverlay;

    // The getter returns this same mutable set, so callers change the plugin's state directly, and
    // adding a prayer that is already present has no effect.
    private final HashSet<Prayer> prayers = new HashSet<>();

    public HashSet<Prayer> getPrayers() {
       return prayers;
    }

    // This is an ArrayList, so adding overlapping areas stores a shared tile once per area, and
    // the getter exposes the live list.
    @Getter
    List<WorldPoint> worldPoints = new ArrayList<>();

    // Appends each area's tiles in list order without clearing, so calling it twice with the same
    // areas doubles every tile.
    public void addAreas(List<WorldArea> areaList) {
       areaList.forEach(x -> {
         this.worldPoints.addAll(x.toWorldPointList());
       });
    }

    public void addArea(WorldArea area)
    {
       this.worldPoints.addAll(area.toWorldPointList());
    }

    // Clears the list before adding, so afterwards it holds only the tiles of the given areas.
    public void replaceWorldPoints(List<WorldArea> areaList) {
       this.worldPoints.clear();
       areaList.forEach(x -> {
           this.worldPoints.addAll(x.toWorldPointList());
       });
    }

    public void addWorldPoints(List<WorldPoint> pointList) {
       this.worldPoints.addAll(pointList);
    }

    public void clearWorldPoints() {
       this.worldPoints.clear();
    }

    // List.remove(Object) drops only the first equal element, so a tile added twice by two
    // overlapping areas still remains once after a single removal.
    public void removeWorldPoints(List<WorldPoint> pointList) {
       pointList.forEach(x -> {

            if(this.worldPoints.contains(x)) {
                this.worldPoints.remove(x);
            }
       });
    }

    public void removeAreaPoints(WorldArea area) {
        area.toWorldPointList().forEach(x -> {
            if(this.worldPoints.contains(x)) {
                this.worldPoints.remove(x);
            }
        });
    }

    // Starts as (0,0,0) until a caller sets it, and onStart does not reset it.
    @Getter
    @Setter
    WorldPoint startTile = new WorldPoint(0,0,0);

    public WorldPoint getBossTile() {
        return bossTile;
    }

    public void setBossTile(WorldPoint bossTile) {
        this.bossTile = bossTile;
    }

    // Defaults to (0,0,0) like startTile, and neither onStart nor onStop resets it.
    WorldPoint bossTile = new WorldPoint(0,0,0);

    @Getter
    @Setter
    boolean moving = true;

    @Getter
    @Setter
    boolean enabled = false;

    @Getter
    @Setter
    boolean inRegion = false;
    @Getter
    @Setter
    boolean ready;

    // Set to zero by onStart and changed through setCount or incrementCount.
    @Getter
    int count;

    public void setCount(int count) {
        this.count = count;
    }

    @Getter
    boolean paused = false;

    @Getter
    boolean waiting;

    public boolean isAttacking() {
        return attacking;
    }

    boolean attacking;

    public void setAttacking(boolean attacking) {
        this.attacking = attacking;
    }

    public void setWaiting(boolean waiting) {
        this.waiting = waiting;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    // setTaskList swaps in the caller's list itself, so the clear() in onStart empties whatever
    // list was last set.
    @Getter
    private List<TimedGraphic> taskList = new ArrayList<>();

    public void setTaskList(List<TimedGraphic> list) {
        this.taskList = list;
    }
    @Getter
    int index = 0;

    public void setReady(boolean ready) {
        this.ready = ready;
    }


    @Getter
    @Setter
    private InventorySetup inventorySetup;

    @Getter
    @Setter
    List<WorldPoint> areaPoints = new ArrayList<>();

    // Order follows the array exactly, and duplicates are kept as written: BossPathTask appears
    // three times.
    @Override
    protected Class<?>[] tasks() {
        return new Class[] {
                DangerTileHandler.class,

                BankWalkTask.class,

                BossPathTask.class,
                BossPathTask.class,
                BossPathTask.class,

                SpecGearTask.class,
                PostKillHandler.class,
                PrayerFlicking.class,
                EatFoodTask.class,
                LootingTask.class,
                StaminaTask.class,
                DrinkBoostTask.class,
                SupplyTask.class,
                RunToggleTask.class,

                UsingThrallTask.class,
                DodgeGaze.class,

                SwapSides.class,

                AttackDukeEast.class,
                AttackDukeWest.class,

                StartFight.class,

                CollectPoisonTask.class,

                HeadPhaseTask.class,

                HeartPhaseTask.class,

                TestTask.class,

                DepositMushroomTask.class,
                CollectMuscaMushrooms.class,
                WalkToMuscaMushroomTask.class,
                CollectMuscaMushroom.class,
                ExitMuscaAreaTask.class,
                MushroomRouteTask.class,
                WalkToArderMushroom.class,
                ArderMushroomTask.class,
                SaltRouteTask.class,
                CollectSalaxSaltTask.class,
                FinishTask.class
        };

    }

    @Override
    protected void onStart() {

        // The tracker is registered before reset() is called, so it is already attached to the
        // event bus when its state is cleared for the new run.
        eventBus.register(listener);
        listener.reset();
        overlayManager.add(infoBox);
        overlayManager.add(pluginOverlay);


        // These flags and the task list are reset on every start so values from an earlier run do
        // not carry over; moving, inRegion, startTile, bossTile, the tile lists and the prayer set
        // are left unchanged.
        enabled = true;
        count = 0;
        paused = false;
        ready = false;
        taskList.clear();
        waiting = false;
        attacking = false;
    }

    @Override
    protected void onStop() {
        // Only the tracker and the two overlays are removed here; the next onStart resets the run
        // state.
        eventBus.unregister(listener);
        overlayManager.remove(infoBox);
        overlayManager.remove(pluginOverlay);
    }

    // Adds one to the counter; past Integer.MAX_VALUE it wraps to a negative value.
    public void incrementCount() {
        this.count+=1;
    }

    // Subscribed to config changes but does nothing, so a new setting takes effect only where
    // other code reads config.
    @Subscribe
    public void onConfigChanged(ConfigChanged event) {
    }

    // Guice provider that lets the config field above be injected, returning the config object
    // that ConfigManager builds for the SquireDukeSucellusConfig interface.
    @Provides
    SquireDukeSucellusConfig provideConfig(ConfigManager configManager) {
        return configManager.getConfig(SquireDukeSucellusConfig.class);
    }
}
