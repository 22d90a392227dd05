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
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Deposit Musca Mushroom", priority = 101, blocking = true)
public class DepositMushroomTask extends Task {
    final SquireDukeSucellus duke;
    final DukeMechanicTracker state;

    private static int[] intConstants;
    static String[] stringConstants;

    static {
        initIntConstants();
        initStringConstants();
    }

    public boolean run() {
        TileObject musca = TileObjects.getNearest(o -> o.getName().equals(stringConstants[intConstants[5]]) && o.hasAction(stringConstants[intConstants[6]]));
        if (isNull(musca)) return intConstants[0] != 0;
        Player local = Players.getLocal();
        if (isNull(local)) return intConstants[0] != 0;
        int deposits = state.getSecondChatCount();
        if (isAtLeast(deposits, intConstants[1])) return intConstants[0] != 0;
        if (!ObjectAreas.getWestArea(musca).contains(local)) return intConstants[0] != 0;
        Item mushroom = Inventory.getFirst(stringConstants[intConstants[0]]);
        if (isNotNull(mushroom) && !isLess(mushroom.getQuantity(), intConstants[3])) {
            // With no count yet pick an object east of the musca, otherwise one to the west
            TileObject big = TileObjects.getNearest(z -> z.hasAction(stringConstants[intConstants[1]]) && !z.getName().equals(stringConstants[intConstants[4]]) ? deposits == intConstants[0] ? z.getWorldX() > musca.getWorldX() ? intConstants[2] != 0 : intConstants[0] != 0 : z.getWorldX() < musca.getWorldX() ? intConstants[2] != 0 : intConstants[0] != 0 : intConstants[0] != 0);
            if (isNull(big)) return intConstants[0] != 0;
            big.interact(stringConstants[intConstants[2]]);
            return intConstants[2] != 0;
        }
        return intConstants[0] != 0;
    }

    private static boolean isAtLeast(int left,  int right) {
        return left >= right;
    }

    private static void initIntConstants() {
        intConstants = new int[8];
        intConstants[0] = 0 & (-134 ^ -1);
        intConstants[1] = 2;
        intConstants[2] = 1;
        intConstants[3] = 6;
        intConstants[4] = 3;
        intConstants[5] = 4;
        intConstants[6] = 5;
        intConstants[7] = 8;
    }

    private static void initStringConstants() {
        stringConstants = new String[intConstants[3]];
        stringConstants[intConstants[0]] = decryptDes("", "");
        stringConstants[intConstants[2]] = decryptDes("", "");
        stringConstants[intConstants[1]] = decryptAes("", "");
        stringConstants[intConstants[4]] = decryptAes("", "");
        stringConstants[intConstants[5]] = xorDecode("", "");
        stringConstants[intConstants[6]] = decryptDes("", "");
    }

    private static String decryptDes(String text, String key) {
        try {
            SecretKeySpec DESKey = new SecretKeySpec(Arrays.copyOf(
                    MessageDigest.getInstance("")
                            .digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[7]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, DESKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean isNull(final Object value) {
        return value == null;
    }

    private static boolean isLess(final int left,  final int right) {
        return left < right;
    }

    private static boolean isNotNull(Object value) {
        return value != null;
    }

    private static String decryptAes(String text, String key) {
        try {
            SecretKeySpec aesKey = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, aesKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Base64-decodes the input, then XORs it with the repeating key
    private static String xorDecode(String base64Input, String key) {
        base64Input = new String(Base64.getDecoder().decode(base64Input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = intConstants[0];
        char [] chars = base64Input.toCharArray();
        for (  int c : chars) {
            result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(result);
    }

    @Inject
    public DepositMushroomTask(SquireDukeSucellus p) {
        this.duke = p;
        this.state = p.getListener();
    }
}
