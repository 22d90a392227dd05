// Stand-in for the game client's API, not the real one: combat state and combat actions.
package net.unethicalite.api.game;

import net.runelite.api.Client;
import net.unethicalite.client.Static;

public class Combat
{
	public static int getCurrentHealth()
	{
		return Static.getClient().getHitpoints();
	}

	public static void toggleSpec()
	{
		Client client = Static.getClient();
		client.log("Toggle special attack");
		client.setSpecialAttackActivated(!client.isSpecialAttackActivated());
	}

	public static boolean drinkBoostingPotion(int boostBelow)
	{
		Static.getClient().log("Drink boosting potion below " + boostBelow);
		return true;
	}
}
