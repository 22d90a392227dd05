// Stand-in for the game client's API, not the real one: looks up the scene's NPCs.
package net.unethicalite.api.entities;

import java.util.function.Predicate;
import net.runelite.api.NPC;
import net.unethicalite.client.Static;

public class NPCs
{
	public static NPC getNearest(Predicate<NPC> filter)
	{
		return Nearest.of(Static.getClient().getNpcs(), filter, NPC::getWorldLocation);
	}

	public static NPC getNearest(String name)
	{
		return getNearest(npc -> npc.getName().equals(name));
	}
}
