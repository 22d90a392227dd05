// Stand-in for the game client's API, not the real one: runs a plug-in's tasks once per game tick, highest priority first.
package gg.normetro.client.plugins;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.Plugin;

public abstract class SquirePlugin extends Plugin
{
	private final List<Task> taskInstances = new ArrayList<>();
	private boolean running;

	protected abstract Class<?>[] tasks();

	protected abstract void onStart();

	protected abstract void onStop();

	@Override
	protected void startUp()
	{
		Arrays.stream(tasks()).distinct()
			.sorted(Comparator.comparingInt((Class<?> type) -> type.getAnnotation(TaskDesc.class).priority()).reversed())
			.forEach(type -> taskInstances.add((Task) injector.getInstance(type)));
		running = true;
		onStart();
	}

	// Stops the plug-in as a user switching it off would.
	public void forceStop()
	{
		running = false;
		onStop();
	}

	@Subscribe
	public void onGameTick(GameTick tick)
	{
		for (Task task : taskInstances)
		{
			if (!running)
			{
				return;
			}
			try
			{
				if (task.run() && task.getClass().getAnnotation(TaskDesc.class).blocking())
				{
					return;
				}
			}
			catch (RuntimeException e)
			{
				e.printStackTrace();
			}
		}
	}
}
