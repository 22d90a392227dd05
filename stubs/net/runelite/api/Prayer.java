// Stand-in for the game client's API, not the real one: the prayers the plug-in flicks.
package net.runelite.api;

public enum Prayer
{
	INCREDIBLE_REFLEXES,
	ULTIMATE_STRENGTH,
	STEEL_SKIN,
	PIETY,
	PROTECT_FROM_MELEE
}
