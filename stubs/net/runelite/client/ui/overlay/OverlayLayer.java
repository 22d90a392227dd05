// Stand-in for the game client's API, not the real one: where in the drawing order an overlay goes.
package net.runelite.client.ui.overlay;

public enum OverlayLayer
{
	ABOVE_SCENE
}
