/*
 * Walks the local player to a point south of a nearby object matched by name and action. It
 * returns false without moving if the tracker's second chat count is nonzero, the object or player
 * is missing, the player is already in the object's south area, or the inventory holds at least 12
 * of the item. Otherwise it sets a destination and returns true. The route has two legs: first to
 * the object's north-east point, then to its south point once the player is in the centre area or
 * on that point.
 */
package duke.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.duke.SquireDukeSucellus;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(
	name = "Walk To Musca Mushroom",
	priority = 99,
	blocking = true
)
public class WalkToMuscaMushroomTask extends Task
{
	@Inject
	public WalkToMuscaMushroomTask(SquireDukeSucellus plugin)
	{
		this.plugin = plugin;
		this.state = plugin.getListener();
	}

	/**
	 * Tracker from plugin.getListener(); run() reads only its second chat count.
	 */
	final DukeMechanicTracker state;
	final SquireDukeSucellus plugin;
	private static int[] intConstants;
	private static String[] strings;

	/**
	 * initInts must come first, because initStrings uses intConstants[4] (3) as the array size and
	 * intConstants[0], [1] and [3] as slot indexes.
	 */
	static
	{
		initInts();
		initStrings();
	}

	public boolean run()
	{
		if (isNonZero(this.state.getSecondChatCount()))
		{
			return false;
		}

		TileObject mushroom = TileObjects.getNearest(tileObject ->
			tileObject.getName().equals(strings[1]) && tileObject.hasAction(strings[2]));

		if (isNull(mushroom))
		{
			return false;
		}

		Player local = Players.getLocal();

		if (isNull(local))
		{
			return false;
		}

		// Reaching the south area ends the task, so later calls do not keep reissuing the walk.
		if (ObjectAreas.getSouthArea(mushroom).contains(local))
		{
			return false;
		}

		Item musca = Inventory.getFirst(strings[0]);

		// The threshold is intConstants[2] (12): a stack of 11 keeps walking, and 12 or more
		// stops.
		if (isNotNull(musca) && isGreaterOrEqual(musca.getQuantity(), intConstants[2]))
		{
			return false;
		}

		// A player far from the object first heads to the north-east point. Once they stand on it,
		// or are inside the centre area, the next call sends them to the south point.
		if (!ObjectAreas.getCentreArea(mushroom).contains(local)
			&& !ObjectAreas.getNorthEastPoint(mushroom).equals(local.getWorldLocation()))
		{
			Movement.setDestination(ObjectAreas.getNorthEastPoint(mushroom));
		}
		else
		{
			Movement.setDestination(ObjectAreas.getSouthPoint(mushroom));
		}

		return true;

	}

	private static void initInts()
	{
		// Index 2 is the item threshold and index 4 the string table size.
		intConstants = new int[5];
		intConstants[0] = 0;
		intConstants[1] = 1;
		intConstants[2] = 12;
		intConstants[3] = 2;
		intConstants[4] = 3;
	}

	// Names used by run(), decoded once at class load.
	private static void initStrings()
	{
		strings = new String[intConstants[4]];
		strings[intConstants[0]] = xorDecrypt("", "");
		strings[intConstants[1]] = xorDecrypt("", "");
		strings[intConstants[3]] = cipherDecrypt("", "");
	}

	private static boolean isLessThan(int i, int j)
	{
		return i < j;
	}

	private static boolean isNonZero(int i)
	{
		return i != 0;
	}

	private static boolean isNull(Object ref)
	{
		return ref == null;
	}

	private static boolean isNotNull(Object ref)
	{
		return ref != null;
	}

	private static boolean isGreaterOrEqual(int i, int j)
	{
		return i >= j;
	}

	// Base64-decodes the data and XORs it with the repeating key.
	private static String xorDecrypt(String data, String key)
	{
		// Decodes the Base64 to UTF-8 first, then XORs each char with the repeating key, whose
		// length must be nonzero for the modulo.
		data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder result = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = intConstants[0];
		char[] dataChars = data.toCharArray();
		int length = dataChars.length;
		int i = intConstants[0];
		while (isLessThan(i, length))
		{
			char c = dataChars[i];
			result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
			keyIndex++;
			i++;
		}
		return String.valueOf(result);
	}

	// Decrypts Base64 data with a key derived from the digest of the given key; null on failure.
	private static String cipherDecrypt(String data, String key)
	{
		try
		{
			// The whole digest of the key string becomes the secret key.
			SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception ex)
		{
			// Any failure is printed and null is returned, leaving that slot of the table null.
			ex.printStackTrace();
			return null;
		}
	}
}
