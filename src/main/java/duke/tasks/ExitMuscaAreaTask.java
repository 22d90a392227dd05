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
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Exit Musca Area", priority = 97, blocking = true)
public class ExitMuscaAreaTask extends Task {
    final SquireDukeSucellus duke;
    final DukeMechanicTracker state;

    private static int[] intConstants;
    private static String[] stringConstants;

    static {
        initIntConstants();
        initStringConstants();
    }

    public boolean run() {
        if (isNonZero(state.getSecondChatCount())) return intConstants[0] != 0;
        TileObject musca = TileObjects.getNearest(o -> o.getName().equals(stringConstants[intConstants[1]]) && o.hasAction(stringConstants[intConstants[3]]));
        if (isNull(musca)) return intConstants[0] != 0;
        Player local = Players.getLocal();
        if (isNull(local)) return intConstants[0] != 0;
        if (ObjectAreas.getWestArea(musca).contains(local)) return intConstants[0] != 0;
        Item mushroom = Inventory.getFirst(stringConstants[intConstants[0]]);
        if (isNotNull(mushroom) && !isLess(mushroom.getQuantity(), intConstants[2])) {
            if (ObjectAreas.getSouthArea(musca).contains(local) && !ObjectAreas.getEastPoint(musca).equals(local.getWorldLocation())) {
                Movement.setDestination(ObjectAreas.getEastPoint(musca));
                return intConstants[1] != 0;
            }
            Movement.setDestination(ObjectAreas.getNorthPoint(musca));
            return intConstants[1] != 0;
        }
        return intConstants[0] != 0;
    }

    private static void initStringConstants() {
        stringConstants = new String[intConstants[4]];
        stringConstants[intConstants[0]] = decryptDes("", "");
        stringConstants[intConstants[1]] = decryptAes("", "");
        stringConstants[intConstants[3]] = xorDecode("", "");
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

    private static void initIntConstants() {
        intConstants = new int[6];
        intConstants[0] = 0 & (-133 ^ -1);
        intConstants[1] = 1;
        intConstants[2] = 12;
        intConstants[3] = 2;
        intConstants[4] = 3;
        intConstants[5] = 8;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isNull(Object value) {
        return value == null;
    }

    private static boolean isLess(int left, int right) {
        return left < right;
    }

    private static String decryptDes(String text, String key) {
        try {
            SecretKeySpec DESKey = new SecretKeySpec(Arrays.copyOf(
                    MessageDigest.getInstance("")
                            .digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[5]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, DESKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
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

    @Inject
    public ExitMuscaAreaTask(SquireDukeSucellus p) {
        this.duke = p;
        this.state = p.getListener();
    }
}
