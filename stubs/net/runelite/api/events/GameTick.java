// Stand-in for the game client's API, not the real one: the event posted once each game tick.
package net.runelite.api.events;

public class GameTick
{
}
