// Stand-in for the game client's API, not the real one: one step that the framework tries each game tick.
package gg.normetro.client.plugins.fw;

public abstract class Task
{
	// True when the task acted this tick.
	public abstract boolean run();

	protected void sleep(int millis)
	{
		try
		{
			Thread.sleep(millis);
		}
		catch (InterruptedException e)
		{
			Thread.currentThread().interrupt();
		}
	}
}
