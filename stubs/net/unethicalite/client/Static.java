// Stand-in for the game client's API, not the real one: static access to the client that Guice binds.
package net.unethicalite.client;

import lombok.Getter;
import lombok.Setter;
import net.runelite.api.Client;

public class Static
{
	@Getter
	@Setter
	private static Client client;
}
