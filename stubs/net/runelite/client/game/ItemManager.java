// Stand-in for the game client's API, not the real one: the item-data service, which the plug-in only injects.
package net.runelite.client.game;

public class ItemManager
{
}
