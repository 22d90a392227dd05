// Stand-in for the game client's API, not the real one: the open dialog, if any.
package net.unethicalite.api.widgets;

import net.unethicalite.client.Static;

public class Dialog
{
	public static boolean isOpen()
	{
		return Static.getClient().getDialogName() != null;
	}

	public static boolean isViewingOptions()
	{
		return isOpen() && !Static.getClient().getDialogOptions().isEmpty();
	}

	public static String getName()
	{
		return isOpen() ? Static.getClient().getDialogName() : "";
	}

	public static void chooseOption(String option)
	{
		Static.getClient().log("Choose option " + option);
	}

	public static void chooseOption(int index)
	{
		Static.getClient().log("Choose option " + index);
	}
}
