// Stand-in for the game client's API, not the real one: the equipment slots the plug-in reads.
package net.runelite.api;

public enum EquipmentInventorySlot
{
	WEAPON
}
