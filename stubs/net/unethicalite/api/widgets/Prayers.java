// Stand-in for the game client's API, not the real one: prayer points and prayer switching.
package net.unethicalite.api.widgets;

import java.util.List;
import net.runelite.api.Prayer;
import net.unethicalite.client.Static;

public class Prayers
{
	public static int getPoints()
	{
		return Static.getClient().getPrayerPoints();
	}

	public static void flick(List<Prayer> prayers)
	{
		Static.getClient().log("Flick " + prayers);
	}

	public static void disableAll()
	{
		Static.getClient().log("Disable all prayers");
	}
}
