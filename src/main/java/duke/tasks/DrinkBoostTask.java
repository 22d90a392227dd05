/*
 * Interacts with a boosting potion whenever a particular NPC is nearby. A static initializer first
 * fills an integer constant table, then decrypts two strings: one is matched against NPC names and
 * the other against NPC actions. run looks for the nearest NPC that matches both, and returns
 * false if there is none or the potion call's result if there is.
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

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.game.Combat;

@TaskDesc(name = "Drinking boost", priority = 9999)
public class DrinkBoostTask extends Task {

    /**
     * Index 0 is compared with NPC names and index 1 with NPC actions; an entry is null if its
     * decryption failed.
     */
    private static String[] strings;
    /**
     * Holds {0, 50, 1, 2, 8} after initInts. These values serve as indexes, the cipher mode, a
     * potion argument and a key length.
     */
    private static int[] ints;

    static {
        // Must run before initStrings, which reads ints for the array size, its indexes and the
        // cipher mode.
        initInts();
        initStrings();
    }
	private final SquireDukeSucellusConfig config;
	private final Client client;
	private final SquireDukeSucellus plugin;

	// Decodes a Base64 Blowfish ciphertext with a key derived from the digest of the secret
	private static String decryptBlowfish(String data, String secret) {
		try {
			MessageDigest sha = MessageDigest.getInstance("");
			byte[] key = sha.digest(secret.getBytes(StandardCharsets.UTF_8));
			SecretKeySpec secretKey = new SecretKeySpec(key, "Blowfish");
			Cipher cipher = Cipher.getInstance("Blowfish");
			// ints[3] is 2, the value of Cipher.DECRYPT_MODE.
			cipher.init(ints[3], secretKey);
			return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public boolean run() {
		// Requires both the exact name strings[0] and the action strings[1]; of all matches, the
		// nearest is returned.
		NPC boss = NPCs.getNearest(n -> n.getName().equals(strings[ints[0]]) && n.hasAction(strings[ints[2]]));
		if (isNull(boss)) {
			// ints[0] is 0, so this returns false.
			return DrinkBoostTask.ints[0] != 0;
		}
		return Combat.drinkBoostingPotion(ints[1]);
	}

	// Decodes a Base64 DES ciphertext with a key cut from the digest of the secret
	private static String decryptDes(String data, String secret) {
		try {
			MessageDigest sha = MessageDigest.getInstance("");
			byte[] key = sha.digest(secret.getBytes(StandardCharsets.UTF_8));
			// Keeps the first ints[4] = 8 bytes of the digest, which is the DES key length.
			SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(key, ints[4]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(ints[3], secretKey);
			return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private static void initStrings() {
		// ints[3] is 2, giving one slot each for the name string and the action string.
		strings = new String[ints[3]];
		strings[ints[0]] = decryptBlowfish("", "");
		strings[ints[2]] = decryptDes("", "");
	}

	private static void initInts() {
		ints = new int[5];
		ints[0] = 0;
		ints[1] = 50;
		ints[2] = " ".length();
		ints[3] = "  ".length();
		ints[4] = 8;
	}

	@Inject
	public DrinkBoostTask(Client client, SquireDukeSucellus plugin, SquireDukeSucellusConfig config) {
		this.client = client;
		this.plugin = plugin;
		this.config = config;
	}

	private static boolean isNull(Object object) {
		return object == null;
	}

}
