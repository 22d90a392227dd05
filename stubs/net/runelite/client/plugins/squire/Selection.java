// Stand-in for the game client's API, not the real one: a config choice among saved setups, by name.
package net.runelite.client.plugins.squire;

import lombok.Getter;

public class Selection
{
	@Getter
	private final String selected;
	private final Object chosen;

	public Selection(String selected, Object chosen)
	{
		this.selected = selected;
		this.chosen = chosen;
	}

	public <T> T selected(Class<T> type)
	{
		return type.isInstance(chosen) ? type.cast(chosen) : null;
	}
}
