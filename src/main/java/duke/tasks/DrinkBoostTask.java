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

    private static String[] strings;
    private static int[] i;

    static {
        initI();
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
			cipher.init(i[3], secretKey);
			return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public boolean run() {
		NPC giv = NPCs.getNearest(n -> n.getName().equals(strings[i[0]]) && n.hasAction(strings[i[2]]));
		if (isNull(giv)) {
			return DrinkBoostTask.i[0] != 0;
		}
		return Combat.drinkBoostingPotion(i[1]);
	}

	// Decodes a Base64 DES ciphertext with a key cut from the digest of the secret
	private static String decryptDes(String data, String secret) {
		try {
			MessageDigest sha = MessageDigest.getInstance("");
			byte[] key = sha.digest(secret.getBytes(StandardCharsets.UTF_8));
			SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(key, i[4]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(i[3], secretKey);
			return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private static void initStrings() {
		strings = new String[i[3]];
		strings[i[0]] = decryptBlowfish("", "");
		strings[i[2]] = decryptDes("", "");
	}

	private static void initI() {
		i = new int[5];
		i[0] = 0;
		i[1] = 50;
		i[2] = " ".length();
		i[3] = "  ".length();
		i[4] = 8;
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
