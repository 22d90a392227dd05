/*
 * Uses one inventory item on another as a single blocking task step: run() looks for a target item
 * matching either of two names and a tool item found by a numeric id, and applies the tool to the
 * target when both are present. The two names are decrypted from Base64 strings once, in the
 * static initializer. Every array size, index, key length and cipher mode comes from the constants
 * table, so the constants must be filled before the names.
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

import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Collect Musca Mushrooms", priority = 100, blocking = true)
public class CollectMuscaMushrooms extends Task {
    @Inject
    public CollectMuscaMushrooms(SquireDukeSucellus duke) {
        this.duke = duke;
        this.state = duke.getListener();
    }

    @Override
    public boolean run() {
        // constants[1] works out to 0 and constants[2] to 1, so this matches an item carrying
        // either of the two decrypted names.
        var targetItem = Inventory.getFirst(itemNames[constants[1]], itemNames[constants[2]]);
        if (isNull(targetItem)) {
            // constants[1] is 0, so a missing target item makes run() return false.
            return constants[1] != 0;
        }

        // The tool is looked up by the numeric id in constants[3] rather than by name.
        var toolItem = Inventory.getFirst(constants[3]);
        if (isNull(toolItem)) {
            return constants[1] != 0;
        }

        toolItem.useOn(targetItem);
        // constants[2] is 1, so true is returned only after the use action has been issued.
        return constants[2] != 0;
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    final SquireDukeSucellus duke;
    final DukeMechanicTracker state;

    private static int[] constants;
    private static String[] itemNames;

    private static void initConstants() {
        // Index 0 is 2 from the string length, index 1 is 0 because 0x43 & ~0x43 clears every bit,
        // index 2 is 1, and index 4 is 0xa7 ^ 0xaf = 8.
        constants = new int[5];
        constants[0] = "  ".length();
        constants[1] = (0x4d ^ 0xe) & ~(0x60 ^ 0x23);
        constants[2] = " ".length();
        constants[3] = 90 + 186 - 262 + 192 + (0x41 ^ 0x2b) - (42 + 38 - 5 + 52) + (0x78 ^ 0x48);
        constants[4] = 0xa7 ^ 0xaf;
    }

    private static void initItemNames() {
        // Two slots, at indexes 0 and 1, matching the two names read in run().
        itemNames = new String[constants[0]];
        itemNames[constants[1]] = decryptDes(
            "", "");
        itemNames[constants[2]] = decryptBlowfish(
            "", "");
    }

    private static String decryptDes(String encoded, String key) {
        try {
            // The digest is cut to constants[4] = 8 bytes, the key length DES takes.
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[4]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            // constants[0] is 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(constants[0], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptBlowfish(String encoded, String key) {
        try {
            // Unlike the DES helper, the whole digest is used as the key, since Blowfish accepts
            // variable key lengths.
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(constants[0], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    static {
        // initItemNames reads constants for the array size, the slot indexes and the cipher mode,
        // so it has to run second.
        initConstants();
        initItemNames();
    }
}
