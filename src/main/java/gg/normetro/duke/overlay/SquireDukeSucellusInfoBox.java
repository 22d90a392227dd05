/*
 * Draws four white text lines in the top-left corner: the kill count and the paused, waiting and
 * attacking flags, all read from the plugin on each render. The returned size is the widest line's
 * width by the line count times the font height, so the overlay box fits the text.
 */
package gg.normetro.duke.overlay;

import com.google.inject.Inject;

import gg.normetro.duke.SquireDukeSucellus;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics2D;

import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayPosition;

public class SquireDukeSucellusInfoBox extends Overlay
{
    private final SquireDukeSucellus plugin;

    @Inject
    public SquireDukeSucellusInfoBox(SquireDukeSucellus plugin)
    {
        this.plugin = plugin;
        setPosition(OverlayPosition.TOP_LEFT);
    }

    @Override
    public Dimension render(Graphics2D graphics2D)
    {
        String[] lines = {
                "Kills: " + plugin.getCount(),
                "Paused: " + plugin.isPaused(),
                "Waiting: " + plugin.isWaiting(),
                "Attacking: " + plugin.isAttacking()
        };
        FontMetrics metrics = graphics2D.getFontMetrics();
        int width = 0;
        graphics2D.setColor(Color.WHITE);
        for (int i = 0; i < lines.length; i++)
        {
            graphics2D.drawString(lines[i], 0, metrics.getAscent() + i * metrics.getHeight());
            width = Math.max(width, metrics.stringWidth(lines[i]));
        }
        return new Dimension(width, lines.length * metrics.getHeight());
    }
}
