// Stand-in for the game client's API, not the real one: a plug-in is a Guice module, so its @Provides methods serve its injector.
package net.runelite.client.plugins;

import com.google.inject.Binder;
import com.google.inject.Injector;
import com.google.inject.Module;
import lombok.Getter;

public abstract class Plugin implements Module
{
	@Getter
	protected Injector injector;

	@Override
	public void configure(Binder binder)
	{
	}

	protected void startUp()
	{
	}
}
