// Stand-in for the game client's API, not the real one: hands each posted event to the registered @Subscribe methods, highest priority first.
package net.runelite.client.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class EventBus
{
	private static final class Subscriber
	{
		final Object owner;
		final Method method;

		Subscriber(Object owner, Method method)
		{
			this.owner = owner;
			this.method = method;
		}

		float priority()
		{
			return method.getAnnotation(Subscribe.class).priority();
		}
	}

	private final List<Subscriber> subscribers = new ArrayList<>();

	public void register(Object owner)
	{
		for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass())
		{
			for (Method method : type.getDeclaredMethods())
			{
				if (method.isAnnotationPresent(Subscribe.class) && method.getParameterCount() == 1)
				{
					method.setAccessible(true);
					subscribers.add(new Subscriber(owner, method));
				}
			}
		}
		subscribers.sort(Comparator.comparingDouble(subscriber -> -subscriber.priority()));
	}

	public void unregister(Object owner)
	{
		subscribers.removeIf(subscriber -> subscriber.owner == owner);
	}

	// Subscribers may register or unregister while an event is handed on, so a copy is walked.
	public void post(Object event)
	{
		for (Subscriber subscriber : new ArrayList<>(subscribers))
		{
			if (!subscriber.method.getParameterTypes()[0].isInstance(event))
			{
				continue;
			}
			try
			{
				subscriber.method.invoke(subscriber.owner, event);
			}
			catch (InvocationTargetException e)
			{
				e.getCause().printStackTrace();
			}
			catch (IllegalAccessException e)
			{
				e.printStackTrace();
			}
		}
	}
}
