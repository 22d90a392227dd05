// Stand-in for the game client's API, not the real one: facts about the logged-in account.
package net.unethicalite.api.account;

import net.unethicalite.client.Static;

public class LocalPlayer
{
	public static AccountType getAccountType()
	{
		return Static.getClient().getAccountType();
	}
}
