// Stand-in for the game client's API, not the real one: the marker of a plug-in's config interface.
package net.runelite.client.config;

public interface Config
{
}
