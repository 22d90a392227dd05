// Stand-in for the game client's API, not the real one: does the client's part of starting a plug-in and of running game ticks.
package net.runelite.client.plugins;

import com.google.inject.Guice;
import com.google.inject.Injector;
import lombok.Getter;
import net.runelite.api.Client;
import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.game.ItemManager;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.client.Static;

public class PluginLoader
{
	private final Client client;
	@Getter
	private final Injector injector;
	private final EventBus eventBus = new EventBus();

	public PluginLoader(Client client)
	{
		this.client = client;
		Static.setClient(client);
		injector = Guice.createInjector(binder ->
		{
			binder.bind(Client.class).toInstance(client);
			binder.bind(EventBus.class).toInstance(eventBus);
			binder.bind(ConfigManager.class).toInstance(new ConfigManager());
			binder.bind(OverlayManager.class).toInstance(new OverlayManager());
			binder.bind(ItemManager.class).toInstance(new ItemManager());
		});
	}

	public <T extends Plugin> T start(Class<T> type) throws ReflectiveOperationException
	{
		T plugin = type.getDeclaredConstructor().newInstance();
		plugin.injector = injector.createChildInjector(binder ->
		{
			binder.bind(type).toInstance(plugin);
			binder.install(plugin);
		});
		eventBus.register(plugin);
		plugin.startUp();
		return plugin;
	}

	public void post(Object event)
	{
		eventBus.post(event);
	}

	/**
	 * Runs the tick at once on the caller's thread, with no game server setting the pace.
	 */
	public void tick()
	{
		client.setTickCount(client.getTickCount() + 1);
		eventBus.post(new GameTick());
	}
}
