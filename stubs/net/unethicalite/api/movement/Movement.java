// Stand-in for the game client's API, not the real one: running and walking; the player moves only where the caller puts it.
package net.unethicalite.api.movement;

import net.runelite.api.Client;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class Movement
{
	public static boolean isRunEnabled()
	{
		return Static.getClient().isRunEnabled();
	}

	public static int getRunEnergy()
	{
		return Static.getClient().getRunEnergy();
	}

	public static boolean isStaminaBoosted()
	{
		return Static.getClient().isStaminaBoosted();
	}

	public static void toggleRun()
	{
		Client client = Static.getClient();
		client.log("Toggle run");
		client.setRunEnabled(!client.isRunEnabled());
	}

	public static void walkTo(WorldPoint destination)
	{
		Static.getClient().log("Walk to " + destination);
	}

	public static void setDestination(WorldPoint destination)
	{
		Static.getClient().log("Set destination " + destination);
	}
}
