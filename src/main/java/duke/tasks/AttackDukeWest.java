/*
 * Drives one step of combat against a nearby NPC from a fixed standing area west of a wall object.
 * Each run looks up the nearest matching NPC, the nearest matching wall and the local player. It
 * returns false if any of these is missing or if the player is outside the area that TileAreas
 * gives for that wall. Inside that area, the timing stored in the shared DukeMechanicTracker
 * decides whether the player steps to a waiting tile or attacks. The names and actions used for
 * lookups come from a static string table that the decoding helpers below fill once at class load,
 * with every index taken from the static ints table.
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

import net.runelite.api.Actor;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.client.Static;

@TaskDesc(name = "Attack Duke West", priority = 300, blocking = true)
public class AttackDukeWest extends Task {
	final SquireDukeSucellus duke;

	final DukeMechanicTracker state;

	@Inject
	public AttackDukeWest(SquireDukeSucellus duke) {
		this.duke = duke;
		// The tracker is fetched from the plugin rather than injected, so this task reads whatever
		// graphic and animation ticks that listener holds.
		this.state = duke.getListener();
	}

	@Override
	public boolean run() {
		NPC duke = NPCs.getNearest(
				n -> n.getName().equals(strings[ints[5]]) && n.hasAction(strings[ints[2]]));
		if (isNull(duke)) {
			// ints[0] is 0, so this exit and the other early exits return false.
			return ints[0] != 0;
		}

		TileObject puzzleWall = TileObjects.getNearest(
				o -> o.getName().equals(strings[ints[1]]) && o.hasAction(strings[ints[4]]));
		if (isNull(puzzleWall)) {
			return ints[0] != 0;
		}

		Player local = Players.getLocal();
		if (isNull(local)) {
			return ints[0] != 0;
		}

		int ticks = Static.getClient().getTickCount();

		// The player must be inside the west area around the wall and the wall must lie east of
		// the player; otherwise the task does nothing.
		if (!TileAreas.getWestFiveArea(puzzleWall).contains(local) || !TileAreas.isObjectEastOfPlayer(puzzleWall)) {
			return ints[0] != 0;
		}


		// ints[0] is 0, so once the player is in position this always passes false to the plugin's
		// setEnabled.
		this.duke.setEnabled(ints[0] != 0);

		// With ints[1]=2 and ints[2]=5, the player waits when 2 or fewer ticks have passed since
		// the last graphic or exactly 5 since the last animation. Example: a graphic 2 ticks ago
		// means waiting, while a graphic 3 ticks ago and an animation 4 ticks ago fall through to
		// attacking.
		if (!greaterThan(ticks - state.getGraphicTick(),
				ints[1]) || !notEqual(ticks - state.getAnimationTick(), ints[2])) {
			Movement.setDestination(TileAreas.getWestFourNorthPoint(puzzleWall));
			return ints[3] != 0;
		}

		Actor interacting = Players.getLocal()
								.getInteracting();
		// The current target counts as the NPC only if it offers the action in strings[0]; in that
		// case no new click is sent.
		boolean attackingDuke = nonNull(interacting)
				&& interacting.hasAction(option -> strings[0].equals(option));
		if (attackingDuke) {
			return ints[3] != 0;
		}

		// Uses the action in strings[1] on the NPC found above, then returns true.
		duke.interact(strings[ints[3]]);

		return ints[3] != 0;


	}

	/**
	 * Holds 0, 2, 5, 1, 3, 4, 6 and 8 at positions 0 to 7; ints[1] also serves as cipher mode 2,
	 * Cipher.DECRYPT_MODE, and ints[7] as the DES key length in bytes.
	 */
	private static int[] ints;

	private static String[] strings;

	static {
		// initInts must run first, because initStrings takes its array size and every index from
		// ints and the cipher helpers read ints[1] and ints[7].
		initInts();
		initStrings();
	}

	private static boolean nonNull(Object o) {
		return o != null;
	}

	private static boolean lessThan(int a, int b) {
		return a < b;
	}

	private static boolean isNull(Object o) {
		return o == null;
	}

	private static boolean greaterThan(int a, int b) {
		return a > b;
	}

	private static boolean notEqual(int a, int b) {
		return a != b;
	}

	// Decrypts a Base64 string with a key derived from the digest of k; null on failure
	private static String decryptString(String s, String k) {
		try {
			SecretKeySpec key = new SecretKeySpec(
					MessageDigest.getInstance("")
							.digest(k.getBytes(StandardCharsets.UTF_8)),
					"");
			Cipher c = Cipher.getInstance("");
			c.init(ints[1], key);
			return new String(c.doFinal(Base64.getDecoder()
					.decode(s.getBytes(
							StandardCharsets.UTF_8))),
					StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	// DES variant: the digest of k is cut to the 8-byte key length
	private static String decryptDes(String s, String k) {
		try {
			SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(
					MessageDigest.getInstance("")
							.digest(k.getBytes(StandardCharsets.UTF_8)),
					ints[7]), "DES");
			Cipher c = Cipher.getInstance("DES");
			c.init(ints[1], key);
			return new String(c.doFinal(Base64.getDecoder()
					.decode(s.getBytes(
							StandardCharsets.UTF_8))),
					StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	// Base64-decodes s, then XORs each char with the repeating key k
	private static String xorDecode(String s, String k) {
		s = new String(
				Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)),
				StandardCharsets.UTF_8);
		StringBuilder sb = new StringBuilder();
		char[] key = k.toCharArray();
		// i and j advance together from 0, and i modulo the key length cycles through the key, so
		// with a 3-char key the char at index 4 is XORed with key[1].
		for (int i = ints[0], j = ints[0]; lessThan(j,
				s.toCharArray().length);
			 i++, j++) {
			sb.append((char)
					(s.toCharArray()[j] ^ key[i % key.length]));
		}
		return String.valueOf(sb);
	}

	private static void initInts() {
		ints = new int[8];
		ints[0] = 0;
		ints[1] = 2;
		ints[2] = 5;
		ints[3] = 1;
		ints[4] = 3;
		ints[5] = 4;
		ints[6] = 6;
		ints[7] = 8;
	}

	private static void initStrings() {
		// Six slots, sized by ints[6]; a cipher helper that fails prints its stack trace and
		// returns null, which leaves that slot null.
		strings = new String[ints[6]];
		strings[ints[0]] = decryptDes("",
				"");
		strings[ints[3]] = xorDecode(
				"",
				"");
		strings[ints[1]] = decryptString(
				"",
				"");
		strings[ints[4]] = decryptString("",
				"");
		strings[ints[5]] = xorDecode("",
				"");
		strings[ints[2]] = xorDecode("",
				"");
	}
}
