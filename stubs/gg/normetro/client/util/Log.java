// Stand-in for the game client's API, not the real one: the client's log.
package gg.normetro.client.util;

public class Log
{
	public static void warn(String message)
	{
		System.err.println("[WARN] " + message);
	}

	public static void error(String message)
	{
		System.err.println("[ERROR] " + message);
	}
}
