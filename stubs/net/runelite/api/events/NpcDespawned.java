// Stand-in for the game client's API, not the real one: the NpcDespawned event.
package net.runelite.api.events;

import lombok.Value;
import net.runelite.api.NPC;

@Value
public class NpcDespawned
{
	NPC npc;
}
