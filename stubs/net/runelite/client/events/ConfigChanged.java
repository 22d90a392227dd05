// Stand-in for the game client's API, not the real one: the event of a changed config value.
package net.runelite.client.events;

public class ConfigChanged
{
}
