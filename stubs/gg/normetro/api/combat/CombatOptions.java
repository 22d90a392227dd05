// Stand-in for the game client's API, not the real one: the combat options tab.
package gg.normetro.api.combat;

import net.unethicalite.client.Static;

public class CombatOptions
{
	public static int getSpecialAttackEnergy()
	{
		return Static.getClient().getSpecialAttackEnergy();
	}

	public static boolean isSpecialAttackActivated()
	{
		return Static.getClient().isSpecialAttackActivated();
	}
}
