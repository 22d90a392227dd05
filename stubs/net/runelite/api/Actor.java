// Stand-in for the game client's API, not the real one: a player or NPC in the scene.
package net.runelite.api;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import lombok.Getter;
import lombok.Setter;
import net.runelite.api.coords.WorldPoint;

@Getter
@Setter
public abstract class Actor
{
	private String name;
	private WorldPoint worldLocation;
	private int animation = -1;
	private Actor interacting;
	private List<String> actions;

	protected Actor(String name, WorldPoint worldLocation, String... actions)
	{
		this.name = name;
		this.worldLocation = worldLocation;
		this.actions = Arrays.asList(actions);
	}

	public boolean hasAction(Predicate<String> action)
	{
		return actions.stream().anyMatch(action);
	}
}
