/*
 * Decides, on each call to run, whether to interact with a nearby object, and returns true only on
 * the path where that interaction is sent. It reads the second chat count from the tracker taken
 * from the squire, finds the nearest object matching two decoded strings, requires the local
 * player to stand in that object's south area, and declines once the inventory holds at least 12
 * of a named item. The static initializer fills the constants table first and then the strings
 * array, which is indexed through those constants.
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
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Collect Musca Mushroom", priority = 98, blocking = true)
public class CollectMuscaMushroom extends Task
{
    private final SquireDukeSucellus squire;
    /**
     * Taken once from squire.getListener() at construction; run reads its counts on every call
     * rather than asking the squire again.
     */
    private final DukeMechanicTracker state;
    @Inject
    public CollectMuscaMushroom(final SquireDukeSucellus squire)
    {
        this.squire = squire;
        this.state = squire.getListener();
    }
    @Override
    public boolean run()
    {
        // Only a second chat count of exactly zero lets the checks continue; any other value ends
        // the call with false before any object lookup.
        if (this.state.getSecondChatCount() != 0)
        {
            return false;
        }
        // An object counts only if its name equals strings[3] and it also offers the action
        // strings[4]; a name match alone is not enough.
        TileObject mushrooms = TileObjects.getNearest(obj -> obj.getName()
        .equals(strings[3]) && obj.hasAction(strings[4]));
        if (isNull(mushrooms))
        {
            return false;
        }
        Player local = Players.getLocal();
        if (isNull(local))
        {
            return false;
        }
        // Standing anywhere outside the area south of the found object makes the task decline, so
        // this task only acts from that side.
        if (!ObjectAreas.getSouthArea(mushrooms).contains(local))
        {
            return false;
        }
        Item mushroom = Inventory.getFirst(strings[0]);
        // A missing item counts as holding none. With a quantity of 11 the run goes on; at 12
        // (constants[2]) or more it returns false.
        if (isNotNull(mushroom) && isAtLeast(mushroom.getQuantity(), constants[2]))
        {
            return false;
        }
        TileObject challenge = TileObjects.getNearest(strings[1]);
        if (isNull(challenge))
        {
            return false;
        }
        // This is the only path that returns true, and it does so right after sending the
        // strings[2] action to the object named strings[1].
        challenge.interact(strings[2]);
        return true;
    }
    // Base64-decodes the input, then XORs it with the repeating key
    private static String xorDecrypt(String encoded, String key)
    {
        // The Base64 bytes become UTF-8 text first, so the XOR runs on chars. With a two-char key,
        // positions 0, 2 and 4 use key char 0, and positions 1, 3 and 5 use key char 1.
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), 
        StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        int keyIndex = 0;
        char[] keyChars = key.toCharArray();
        int start = 0;
        char[] chars = encoded.toCharArray();
        for (int length = chars.length, pos = start; isLess(pos, length); pos++)
        {
            char c = chars[pos];
            result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(result);
    }
    private static int[] constants;
    static String[] strings;
    /**
     * initConstants must run first, because initStrings sizes and indexes the array through
     * constants, which would still be null otherwise.
     */
    static
    {
        CollectMuscaMushroom.initConstants();
        CollectMuscaMushroom.initStrings();
    }
    private static boolean isLess(int value, int limit)
    {
        return value < limit;
    }
    private static void initConstants()
    {
        CollectMuscaMushroom.constants = new int[8];
        constants[0] = 0;
        constants[1] = 1;
        constants[2] = 12;
        // cipher mode 2 is Cipher.DECRYPT_MODE
        constants[3] = 2;
        constants[4] = 3;
        constants[5] = 4;
        constants[6] = 5;
        // DES key length in bytes
        constants[7] = 8;
    }
    private static boolean isNull(Object value)
    {
        return value == null;
    }
    private static boolean isNotNull(Object value)
    {
        return value != null;
    }
    /**
     * The key's digest is cut to 8 bytes (constants[7]) to form the DES key. Any exception is
     * printed and null is returned, so an entry of strings can be null.
     */
    private static String desDecrypt(String encoded, String key)
    {
        try
        {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays
            .copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[7]), 
            "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[3], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), 
            StandardCharsets.UTF_8);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return null;
    }
    private static boolean isAtLeast(int value, int minimum)
    {
        return value >= minimum;
    }
    /**
     * Unlike desDecrypt, the whole digest becomes the key with no truncation. A failure is
     * likewise printed and turns into a null result.
     */
    private static String cipherDecrypt(String encoded, String key)
    {
        try
        {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
            .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[3], keySpec);
            return new String(cipher.doFinal(Base64
            .getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), 
            StandardCharsets.UTF_8);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return null;
    }
    private static void initStrings()
    {
        // There are five slots. They are filled at indices 0, 1, 2, 3 and 4 through constants[0],
        // [1], [3], [4] and [5]. constants[2] is skipped because it holds the item threshold of
        // 12, not an index.
        CollectMuscaMushroom.strings = new String[constants[6]];
        strings[constants[0]] = desDecrypt("", "");
        strings[constants[1]] = xorDecrypt("", "");
        strings[constants[3]] = cipherDecrypt("", "");
        strings[constants[4]] = desDecrypt("", "");
        strings[constants[5]] = xorDecrypt("", "");
    }
}
