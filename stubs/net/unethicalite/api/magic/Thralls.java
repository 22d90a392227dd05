// Stand-in for the game client's API, not the real one: thrall summoning.
package net.unethicalite.api.magic;

import net.unethicalite.client.Static;

public class Thralls
{
	public static boolean canUse()
	{
		return Static.getClient().isThrallCastable();
	}

	public static boolean useBestThrall()
	{
		Static.getClient().log("Summon best thrall");
		return true;
	}
}
