// Stand-in for the game client's API, not the real one: something the client draws each frame.
package net.runelite.client.ui.overlay;

import java.awt.Dimension;
import java.awt.Graphics2D;
import lombok.Setter;

@Setter
public abstract class Overlay
{
	private OverlayLayer layer;
	private OverlayPosition position;

	public abstract Dimension render(Graphics2D graphics);
}
