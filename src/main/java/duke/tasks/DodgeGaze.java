/*
 * Moves the player to the other side of a wall object at a set time after the tracked NPC's last
 * animation. Each run needs the nearest NPC with a given name, the nearest wall with a given name
 * and action, and a local player, and it returns false if any of these is missing. The ticks
 * elapsed since the animation stored in the shared DukeMechanicTracker, together with the
 * safeDodge config flag, decide whether to act on this tick. When it acts, it sets a destination
 * based on which side of the player the wall lies on and returns true. Names and actions come from
 * a static string table decoded at class load.
 */
package duke.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.duke.SquireDukeSucellus;
import gg.normetro.duke.SquireDukeSucellusConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.client.Static;

@TaskDesc(name = "Dodge Gaze", priority = 500, blocking = true)
public class DodgeGaze extends Task {
	final SquireDukeSucellus duke;

	final SquireDukeSucellusConfig config;

	final DukeMechanicTracker state;

	@Override
	public boolean run() {
		NPC duke = NPCs.getNearest(
				n -> n.getName().equals(strings[ints[1]]));
		if (isNull(duke)) {
			return ints[0] != 0;
		}

		TileObject puzzleWall = TileObjects.getNearest(
				o -> o.getName().equals(strings[ints[0]]) && o.hasAction(strings[ints[2]]));
		if (isNull(puzzleWall)) {
			return ints[0] != 0;
		}

		if (isNull(Players.getLocal())) {
			return ints[0] != 0;
		}

		int ticks = Static.getClient().getTickCount() - state.getAnimationTick();
		// With ints[1]=2, when safeDodge is on the player moves at any elapsed count of 2 or less,
		// and when it is off only at exactly 2. Example: 1 elapsed tick moves the player with
		// safeDodge on but returns false with it off, and 3 ticks returns false either way.
		if (config.safeDodge() && !lessOrEqual(ticks,
				ints[1]) || !config.safeDodge() && notEqual(ticks, ints[1])) {
			return ints[0] != 0;
		}

		// A wall west of the player selects the east-side point; otherwise the west-side point is
		// used.
		if (TileAreas.isObjectWestOfPlayer(puzzleWall)) {
			Movement.setDestination(TileAreas.getEastFourNorthPoint(puzzleWall));
			return ints[2] != 0;
		}
		Movement.setDestination(TileAreas.getWestFourNorthPoint(puzzleWall));
		return ints[2] != 0;
	}

	/**
	 * Holds 0, 2, 1, 3 and 8 at positions 0 to 4; ints[1] also serves as cipher mode 2,
	 * Cipher.DECRYPT_MODE, and ints[4] as the 8-byte DES key length.
	 */
	private static int[] ints;

	private static String[] strings;

	static {
		// initInts must come before initStrings, because the string table's size, its indices and
		// the cipher mode all come from ints.
		initInts();
		initStrings();
	}

	private static boolean lessOrEqual(int a, int b) {
		return a <= b;
	}

	private static boolean isNull(Object o) {
		return o == null;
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
					ints[4]), "DES");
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

	private static void initInts() {
		ints = new int[5];
		ints[0] = 0;
		ints[1] = 2;
		ints[2] = 1;
		ints[3] = 3;
		ints[4] = 8;
	}

	private static void initStrings() {
		// Three slots, sized by ints[3]; a failing decrypt helper prints its stack trace and
		// returns null, which leaves that slot null.
		strings = new String[ints[3]];
		strings[ints[0]] = decryptString("",
				"");
		strings[ints[2]] = decryptString("",
				"");
		strings[ints[1]] = decryptDes("",
				"");
	}

	@Inject
	public DodgeGaze(SquireDukeSucellus duke, SquireDukeSucellusConfig config) {
		this.duke = duke;
		// The tracker comes from the plugin's getListener rather than from injection, and it is
		// read here only for the animation tick.
		this.state = duke.getListener();
		this.config = config;
	}
}
