// Stand-in for the game client's API, not the real one: a point of the loaded scene, 128 units a tile.
package net.runelite.api.coords;

import lombok.Value;
import net.runelite.api.Client;

@Value
public class LocalPoint
{
	int x;
	int y;

	public static LocalPoint fromWorld(Client client, WorldPoint world)
	{
		int sceneX = world.getX() - client.getBaseX();
		int sceneY = world.getY() - client.getBaseY();
		if (sceneX < 0 || sceneY < 0 || sceneX >= Client.SCENE_SIZE || sceneY >= Client.SCENE_SIZE)
		{
			return null;
		}
		return new LocalPoint((sceneX << 7) + 64, (sceneY << 7) + 64);
	}
}
