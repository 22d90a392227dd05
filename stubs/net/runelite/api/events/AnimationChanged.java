// Stand-in for the game client's API, not the real one: the AnimationChanged event.
package net.runelite.api.events;

import lombok.Value;
import net.runelite.api.Actor;

@Value
public class AnimationChanged
{
	Actor actor;
}
