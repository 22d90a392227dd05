/*
 * Keeps health up by using inventory items, and pauses the plugin when no usable item is left.
 * Static initialization fills an integer constant table before decoding three strings, each by a
 * different method. run compares current health with config.eatAt(). It picks the first inventory
 * item that offers one decoded action, interacts with it using another decoded string, then waits.
 * If no item is found, it logs the third string and pauses the plugin.
 */
package duke.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;
import gg.normetro.duke.SquireDukeSucellus;
import gg.normetro.duke.SquireDukeSucellusConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Eating food", priority = 10000)
public class EatFoodTask extends Task {

    /**
     * Holds {0, 1, 3, 2, 8}. Nested reads resolve through it, for example ints[ints[1]] = ints[1]
     * = 1.
     */
    private static int[] ints;
    private static String[] strings;

    static {
        // Must precede initStrings, which reads ints for the array size, every index and the
        // cipher mode.
        initInts();
        initStrings();
    }
	private final SquireDukeSucellus plugin;
	private final SquireDukeSucellusConfig config;
	private final DukeMechanicTracker state;

	@Override
	public boolean run() {
		// Only health strictly above the threshold skips the inventory and returns false; equal
		// health goes on to eat.
		if (Combat.getCurrentHealth() > config.eatAt()) return ints[0] != 0;
		Item food = Inventory.getFirst(f -> f.hasAction(strings[ints[3]]));
		if (isNotNull(food)) {
			// strings[ints[ints[1]]] is strings[1], so the interaction uses a different string
			// than the action strings[2] that selected the item.
			food.interact(strings[ints[ints[1]]]);
			// Sleeps ints[2] = 3, then returns true because ints[1] is 1.
			sleep(ints[2]);
			return ints[ints[1]] != 0;
		} else {
			// Reached when no item offers strings[2]. It pauses with true and returns false.
			Log.error(strings[ints[0]]);
			plugin.setPaused(ints[ints[1]] != 0);
			return ints[0] != 0;
		}
	}

	private static boolean isNotNull(Object object) {
		return null != object;
	}

	@Inject
	public EatFoodTask(SquireDukeSucellus plugin, SquireDukeSucellusConfig config) {
		this.plugin = plugin;
		this.config = config;
		this.state = plugin.getListener();
	}

	// Decodes a Base64 ciphertext with a key derived from the digest of the secret
	private static String decryptBlowfish(String data, String secret) {
		try {
			MessageDigest sha = MessageDigest.getInstance("");
			byte[] key = sha.digest(secret.getBytes(StandardCharsets.UTF_8));
			SecretKeySpec secretKey = new SecretKeySpec(key, "");
			Cipher cipher = Cipher.getInstance("");
			// ints[3] is 2, which is Cipher.DECRYPT_MODE. Any exception is printed, and null is
			// returned.
			cipher.init(ints[3], secretKey);
			return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private static void initStrings() {
		strings = new String[ints[2]];
		strings[ints[0]] = decryptBlowfish("", "");
		strings[ints[ints[1]]] = decryptDes("", "");
		strings[ints[3]] = decodeXor("", "");
	}

	private static boolean isLessThan(int left, int right) {
		return left < right;
	}

	private static void initInts() {
		ints = new int[5];
		ints[0] = 0;
		ints[1] = 1;
		ints[2] = 3;
		ints[3] = 2;
		ints[4] = 8;
	}

	// Decodes a Base64 DES ciphertext with a key cut from the digest of the secret
	private static String decryptDes(String data, String secret) {
		try {
			MessageDigest sha = MessageDigest.getInstance("");
			byte[] key = sha.digest(secret.getBytes(StandardCharsets.UTF_8));
			SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(key, ints[4]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(ints[3], secretKey);
			return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	// Base64-decodes the data, then XORs each char with the repeating key
	private static String decodeXor(String data, String key) {
		// This line is outside any try block, so malformed Base64 throws IllegalArgumentException
		// out of the static initializer.
		data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

		StringBuilder builder = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = ints[0];
		char[] dataChars = data.toCharArray();
		int length = dataChars.length;
		int index = ints[0];
		while (isLessThan(index, length)) {
			char c = dataChars[index];
			// The key repeats: with a 2-char key, chars 0 to 4 use key positions 0, 1, 0, 1, 0. An
			// empty key makes the modulo throw ArithmeticException whenever the data is non-empty.
			builder.append((char) (c ^ keyChars[(keyIndex++) % keyChars.length]));
			++index;
		}
		return String.valueOf(builder);
	}
}
