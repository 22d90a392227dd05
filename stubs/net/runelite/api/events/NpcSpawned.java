// Stand-in for the game client's API, not the real one: the NpcSpawned event.
package net.runelite.api.events;

import lombok.Value;
import net.runelite.api.NPC;

@Value
public class NpcSpawned
{
	NPC npc;
}
