// Stand-in for the game client's API, not the real one: the whole in-memory game state and the log of what the plug-in asked the game to do.
package net.runelite.api;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import lombok.Getter;
import lombok.Setter;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.account.AccountType;

@Getter
@Setter
public class Client
{
	public static final int SCENE_SIZE = 104;

	private int tickCount;
	private Player localPlayer;
	private final List<NPC> npcs = new ArrayList<>();
	private final List<TileObject> tileObjects = new ArrayList<>();
	private final List<TileItem> tileItems = new ArrayList<>();
	private final List<Item> inventory = new ArrayList<>();
	private final Map<EquipmentInventorySlot, Integer> equipment = new EnumMap<>(EquipmentInventorySlot.class);
	private final Map<Integer, Integer> varbits = new HashMap<>();
	private final Map<Integer, EnumComposition> enums = new HashMap<>();
	// The template tile that the scene base stands for while in an instance; null outside one.
	private WorldPoint instanceTemplate;
	private boolean insideHouse;
	private int hitpoints = 99;
	private int prayerPoints = 99;
	private int runEnergy = 100;
	private boolean runEnabled;
	private boolean staminaBoosted;
	private int specialAttackEnergy = 1000;
	private boolean specialAttackActivated;
	private boolean thrallCastable;
	private String dialogName;
	private final List<String> dialogOptions = new ArrayList<>();
	private AccountType accountType = AccountType.NORMAL;
	private int baseX;
	private int baseY;
	private int plane;
	private final List<String> actionLog = new ArrayList<>();

	public boolean isInInstancedRegion()
	{
		return instanceTemplate != null;
	}

	public int getVarbitValue(int varbit)
	{
		return varbits.getOrDefault(varbit, 0);
	}

	public EnumComposition getEnum(int id)
	{
		return enums.computeIfAbsent(id, key -> new EnumComposition());
	}

	public void log(String action)
	{
		actionLog.add(action);
	}
}
