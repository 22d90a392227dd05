/*
 * Exercises the started plugin through its injector. It checks which overlays the plugin
 * registers, how forceStop removes them and halts tracking, how the config reads defaults and
 * stored values, and what both overlays draw. Drawing renders an overlay into a transparent ARGB
 * image the size of the scene and compares pixels. The info box test therefore passes on any
 * visible change, not on exact text or layout.
 */
package gg.normetro.duke;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import duke.tasks.DangerTileOverlay;
import duke.tasks.TileAreas;
import gg.normetro.duke.overlay.SquireDukeSucellusInfoBox;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.Perspective;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.NpcSpawned;
import net.runelite.client.plugins.squire.BankLocation;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayManager;
import org.junit.jupiter.api.Test;

class PluginTest extends SceneTest
{
    private List<Overlay> overlays()
    {
        return loader.getInjector().getInstance(OverlayManager.class).getOverlays();
    }

    private static BufferedImage draw(Overlay overlay)
    {
        // Scene size times tile pixels makes an image large enough for any tile the danger overlay
        // can project. A new ARGB image is fully transparent, so any non-zero pixel was drawn.
        BufferedImage image = new BufferedImage(Client.SCENE_SIZE * Perspective.TILE_PIXELS, Client.SCENE_SIZE * Perspective.TILE_PIXELS, BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = image.createGraphics();
        overlay.render(graphics);
        graphics.dispose();
        return image;
    }

    private static int[] pixels(BufferedImage image)
    {
        // Reads every pixel as packed ARGB in row order, so two renders can be compared with
        // Arrays.equals.
        return image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
    }

    @Test
    void startAddsOverlaysAndTrackerAndForceStopRemovesThem()
    {
        // Exactly two overlays exist after start: the info box and the danger-tile overlay.
        assertEquals(2, overlays().size());
        assertTrue(overlays().stream().anyMatch(SquireDukeSucellusInfoBox.class::isInstance));
        assertTrue(overlays().stream().anyMatch(DangerTileOverlay.class::isInstance));
        NPC vent = new NPC(TileAreas.BLOCKING_AREA_NPC, "Vent", new WorldPoint(3042, 6444, 0), 3);
        loader.post(new NpcSpawned(vent));
        // A size-3 blocking NPC adds its 3 by 3 footprint, which is 9 tiles.
        assertEquals(9, plugin.getWorldPoints().size());

        plugin.forceStop();
        // After forceStop the overlays are gone and a second vent adds nothing, so the count stays
        // at 9. A paused tick also issues no actions.
        assertTrue(overlays().isEmpty());
        loader.post(new NpcSpawned(new NPC(TileAreas.BLOCKING_AREA_NPC, "Vent", new WorldPoint(3030, 6430, 0), 3)));
        assertEquals(9, plugin.getWorldPoints().size());
        plugin.setPaused(true);
        assertTrue(tick().isEmpty());
    }

    @Test
    void configHasDefaultsAndReadsStoredValues()
    {
        SquireDukeSucellusConfig config = plugin.getInjector().getInstance(SquireDukeSucellusConfig.class);
        assertEquals(50, config.eatAt());
        assertEquals(BankLocation.WEST, config.bank());
        assertFalse(config.lightbearer());
        assertNull(config.bankLoadout().getSelected());

        configManager.setConfiguration(GROUP, "eatAt", 30);
        configManager.setConfiguration(GROUP, "bank", BankLocation.EAST);
        assertEquals(30, config.eatAt());
        assertEquals(BankLocation.EAST, config.bank());
    }

    @Test
    void infoBoxDrawsKillCountAndState()
    {
        Overlay infoBox = overlays().stream().filter(SquireDukeSucellusInfoBox.class::isInstance).findFirst().orElseThrow();
        int[] start = pixels(draw(infoBox));
        // The first render must draw something, so the later comparisons are between non-empty
        // images.
        assertTrue(Arrays.stream(start).anyMatch(pixel -> pixel != 0));

        // Each change alters one value the info box prints. Drawing before and after must differ,
        // which shows that all four lines follow live state.
        List<Consumer<SquireDukeSucellus>> changes = List.of(SquireDukeSucellus::incrementCount, p -> p.setPaused(true),
                p -> p.setWaiting(true), p -> p.setAttacking(true));
        for (Consumer<SquireDukeSucellus> change : changes)
        {
            int[] before = pixels(draw(infoBox));
            change.accept(plugin);
            assertFalse(Arrays.equals(before, pixels(draw(infoBox))));
        }
    }

    @Test
    void dangerTileOverlayDrawsEachDangerTileInRed()
    {
        Overlay overlay = overlays().stream().filter(DangerTileOverlay.class::isInstance).findFirst().orElseThrow();
        WorldPoint tile = new WorldPoint(3040, 6440, 0);
        plugin.getWorldPoints().add(tile);
        plugin.getWorldPoints().add(new WorldPoint(1000, 1000, 0));

        BufferedImage image = draw(overlay);
        // Projects the tracked tile to the canvas and samples the centre of its bounds.
        Rectangle square = Perspective.getCanvasTilePoly(client, LocalPoint.fromWorld(client, tile)).getBounds();
        int inside = image.getRGB(square.x + square.width / 2, square.y + square.height / 2);
        // The alpha is the top byte, so a non-zero value means the pixel was painted.
        assertNotEquals(0, inside >>> 24);
        // Red must be positive while green and blue are both zero. Example: 0xFFFF0000 passes and
        // 0xFFFF0100 fails.
        assertTrue((inside >> 16 & 0xFF) > 0 && (inside & 0xFFFF) == 0);
        // A pixel 20 up and left of the tile's bounds must stay transparent, so the fill does not
        // spread past the tile there.
        assertEquals(0, image.getRGB(square.x - 20, square.y - 20));
    }
}
