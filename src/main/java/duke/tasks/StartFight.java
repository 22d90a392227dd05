/*
 * Starts the encounter by using an inventory item on a nearby NPC, but only when the tracker's bit
 * value has reached 2 and the local player stands inside the western area next to a particular
 * tile object. run() checks each precondition in turn, returning false at the first one that fails
 * and true only after the item is used. The object name, its action, the item name and the NPC
 * name sit in a static strings table. That table is filled at class load by three different
 * decoders, and every slot is reached through the constants table.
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

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Start Fight", priority = 201, blocking = true)
public class StartFight extends Task {
    @Inject
    public StartFight(SquireDukeSucellus duke) {
        this.duke = duke;
        this.state = duke.getListener();
    }

    @Override
    public boolean run() {
        // constants[0] is 2, so a bit value of 0 or 1 stops here with false.
        if (isLessThan(this.state.getBitValue(), constants[0])) {
            return constants[1] != 0;
        }

        // Both checks must pass: an exact name match on strings[2] and an action named strings[3].
        // A slot left null by a failed decryption makes equals return false, so no object is
        // found.
        TileObject targetObject = TileObjects.getNearest(object -> object.getName().equals(strings[constants[0]])
                && object.hasAction(strings[constants[3]]));
        if (isNull(targetObject)) {
            return constants[1] != 0;
        }

        var player = Players.getLocal();
        if (isNull(player)) {
            return constants[1] != 0;
        }

        // The area is built from the object that was found. Outside it the value is 1 and the task
        // returns false; inside it the value is 0 and execution goes on.
        int isNotWestCorner = !TileAreas.getWestFiveArea(targetObject)
                                              .contains(player) ? constants[2] : constants[1];
        if (isTrue(isNotWestCorner)) {
            return constants[1] != 0;
        }

        // strings[0] names the item, and strings[1] names the NPC it is used on.
        var item = Inventory.getFirst(strings[constants[1]]);
        if (isNull(item)) {
            return constants[1] != 0;
        }

        var npc = NPCs.getNearest(strings[constants[2]]);
        if (isNull(npc)) {
            return constants[1] != 0;
        }

        item.useOn(npc);
        return constants[2] != 0;
    }

    private static boolean isLessThan(int left, int right) {
        return left < right;
    }

    private static boolean isTrue(int value) {
        return value != 0;
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    final SquireDukeSucellus duke;
    final DukeMechanicTracker state;

    private static int[] constants;
    /**
     * Package-visible, unlike the constants table, so other classes in duke.tasks can read the
     * decoded names.
     */
    static String[] strings;

    private static void initConstants() {
        constants = new int[6];
        constants[0] = "  ".length();
        // Because + binds tighter than ^, this is (137 ^ 197) & (76 ^ -1), which is 76 & ~76, so
        // constants[1] is 0.
        constants[1] = (13 + 83 - 19 + 60 ^ 43 + 168 - 42 + 28) & (" ".length() ^ (0x8e ^ 0xc3) ^ -" ".length());
        constants[2] = " ".length();
        constants[3] = "   ".length();
        constants[4] = 0 ^ 4;
        // 0x7b ^ 0x73 = 8, the DES key length used in decryptDes.
        constants[5] = 0xc3 ^ 0xb8 ^ (0xb ^ 0x78);
    }

    private static void initStrings() {
        // Four slots: index 0 comes from decryptWithKey, index 1 from the XOR decoder, and indexes
        // 2 and 3 from DES.
        strings = new String[constants[4]];
        strings[constants[1]] = decryptWithKey(
            "", "");
        strings[constants[2]] = xorDecode(
            "", "");
        strings[constants[0]] = decryptDes("", "");
        strings[constants[3]] = decryptDes("", "");
    }

    private static String decryptWithKey(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            // Mode 2 is Cipher.DECRYPT_MODE, the same as in the DES helper.
            cipher.init(constants[0], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptDes(String encoded, String key) {
        try {
            // The digest is truncated to constants[5] = 8 bytes to form the DES key.
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[5]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[0], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String xorDecode(String encoded, String key) {
        // The text is Base64-decoded and read as UTF-8 first. Each resulting char, not each byte,
        // is then XORed with the key.
        String decoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = constants[1];
        char[] chars = decoded.toCharArray();
        int length = chars.length;
        int i = constants[1];

        while (isLessThan(i, length)) {
            char c = chars[i];
            // The key repeats cyclically: with a 3-char key, index 3 uses keyChars[0] again
            // because 3 % 3 = 0.
            builder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
            ++i;
        }

        return String.valueOf(builder);
    }

    static {
        // initStrings reads constants for the array size, the indexes, the cipher mode and the key
        // length, so it has to run second.
        initConstants();
        initStrings();
    }
}
