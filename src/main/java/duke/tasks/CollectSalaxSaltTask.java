/*
 * Decides on each run() call whether to act, using the tracker's third chat count, a nearby object
 * matched by name and action, the local player and the inventory. It returns false without acting
 * if the count is nonzero, something it needs is missing, or the player already holds at least 12
 * of the item. Otherwise it either waits, returning true, while the player stands west of that
 * object and a given NPC shows a graphic, or it interacts with the nearest object named
 * strings[1]. All names and actions come from the strings table that the static initializer fills.
 */
package duke.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.duke.SquireDukeSucellus;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;

@TaskDesc(
	name = "Collect Salax Salt",
	priority = 80,
	blocking = true
)
public class CollectSalaxSaltTask extends Task
{

	/**
	 * Tracker taken from plugin.getListener(); run() reads only its third chat count.
	 */
	private final DukeMechanicTracker state;
	private static int[] intConstants;
	private final SquireDukeSucellus plugin;
	static String[] strings;

	/**
	 * initInts must run first: initStrings sizes its array with intConstants[7] and indexes slots
	 * with intConstants[0..6], so the reverse order throws a NullPointerException.
	 */
	static
	{
		initInts();
		initStrings();
	}

	@Inject
	public CollectSalaxSaltTask(SquireDukeSucellus plugin)
	{
		this.plugin = plugin;
		this.state = plugin.getListener();
	}

	@Override public boolean run()
	{
		if (isNonZero(state.getThirdChatCount()))
		{
			return false;
		}

		// strings[3] is the object name and strings[4] the action it must offer; a null slot never
		// matches, since equals(null) is false.
		TileObject salax = TileObjects.getNearest(tileObject ->
			tileObject.getName().equals(strings[3]) && tileObject.hasAction(strings[4]));

		if (isNull(salax))
		{
			return false;
		}

		Player local = Players.getLocal();

		if (isNull(local))
		{
			return false;
		}

		Item salt = Inventory.getFirst(strings[0]);

		// A missing item or a stack below intConstants[2] (12) goes on, so a quantity of 11
		// continues and 12 or more returns false.
		if (isNotNull(salt) && isGreaterOrEqual(salt.getQuantity(), intConstants[2]))
		{
			return false;
		}

		TileObject ladder = TileObjects.getNearest(strings[1]);

		if (isNull(ladder))
		{
			return false;
		}

		// Returns true without clicking while the player is inside the area west of the matched
		// object and an NPC with id BLOCKING_AREA_NPC has a graphic other than -1
		// (intConstants[4]). Otherwise control falls through to the interaction.
		if (TileAreas.getWestTwoArea(salax).contains(local)
			&& isNotNull(NPCs.getNearest(npc -> isEqual(npc.getId(), TileAreas.BLOCKING_AREA_NPC)
			&& isNotEqual(npc.getGraphic(), intConstants[4]))))
		{
			return true;
		}

		// strings[2] is the action name sent to the object.
		ladder.interact(strings[2]);

		return true;
	}

	/**
	 * Index 2 holds the item threshold, 4 the no-graphic value, 7 the string table size (5) and 8
	 * the DES key length in bytes.
	 */
	private static void initInts()
	{
		intConstants = new int[9];
		intConstants[0] = 0;
		intConstants[1] = 1;
		intConstants[2] = 12;
		intConstants[3] = 2;
		intConstants[4] = -1;
		intConstants[5] = 3;
		intConstants[6] = 4;
		intConstants[7] = 5;
		intConstants[8] = 8;
	}

	// Names used by run(), decoded once at class load.
	private static void initStrings()
	{
		strings = new String[intConstants[7]];
		strings[intConstants[0]] = cipherDecrypt("", "");
		strings[intConstants[1]] = xorDecrypt("", "");
		strings[intConstants[3]] = cipherDecrypt("", "");
		strings[intConstants[5]] = desDecrypt("", "");
		strings[intConstants[6]] = desDecrypt("", "");
	}

	private static boolean isNonZero(int i)
	{
		return i != 0;
	}

	private static boolean isEqual(int i, int i1)
	{
		return i == i1;
	}

	private static boolean isNotEqual(int i, int i1)
	{
		return i != i1;
	}

	private static boolean isNotNull(Object ref)
	{
		return ref != null;
	}

	private static boolean isNull(Object ref)
	{
		return ref == null;
	}

	private static boolean isGreaterOrEqual(int i, int i1)
	{
		return i >= i1;
	}

	private static boolean isLessThan(int i, int i1)
	{
		return i < i1;
	}

	// Base64-decodes the data and XORs it with the repeating key.
	private static String xorDecrypt(String data, String key)
	{
		// The Base64 text is decoded to UTF-8 first, then each char is XORed with key[index % key
		// length]. With a 3-char key, char 4 reuses key[1]. The key must not be empty, or the
		// modulo divides by zero.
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

	// DES-decrypts Base64 data with the first bytes of the key's digest; null on failure.
	private static String desDecrypt(String data, String key)
	{
		try
		{
			// The key's digest is cut to its first 8 bytes because a DES key is 8 bytes long.
			SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[8]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception ex)
		{
			// Lookup, key, padding and Base64 errors are all printed, and null is returned instead
			// of the exception.
			ex.printStackTrace();
			return null;
		}
	}

	// Decrypts Base64 data with a key derived from the digest of the given key; null on failure.
	private static String cipherDecrypt(String data, String key)
	{
		try
		{
			// All of the digest bytes are used as the key, so the key length follows the digest
			// length.
			SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			return null;
		}
	}
}
