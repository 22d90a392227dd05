/*
 * Moves the local player toward points around the nearest matching mushroom object in two stages,
 * returning true whenever it sets a movement destination. It acts only while the first chat count
 * from the squire's tracker is zero, the object exists, the player is outside its anchor area and
 * fewer than 12 of the named item are held. Object names, actions and the item name come from a
 * static strings array that the static initializer decodes after building the constants that index
 * it.
 */
package duke.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.duke.SquireDukeSucellus;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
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

@TaskDesc(name = "Walk To Arder Mushroom", priority = 89, blocking = true)
public class WalkToArderMushroom extends Task
{
    /**
     * Obtained once from the squire in the constructor; run reads the first chat count from it on
     * every call.
     */
    final DukeMechanicTracker state;
    final SquireDukeSucellus squire;
    @Inject
    public WalkToArderMushroom(final SquireDukeSucellus squire)
    {
        this.squire = squire;
        this.state = squire.getListener();
    }
    @Override
    public boolean run()
    {
        // Any nonzero first chat count makes the task decline without searching for objects.
        if (this.state.getFirstChatCount() != 0)
        {
            return false;
        }
        TileObject arderMushrooms = TileObjects.getNearest(obj -> 
        obj.getName().equals(strings[1]) && obj.hasAction(strings[2]));
        if (isNull(arderMushrooms))
        {
            return false;
        }
        Player local = Players.getLocal();
        if (isNull(local))
        {
            return false;
        }
        // Once the player is inside the anchor area there is nothing left to walk to, so the task
        // returns false.
        if (TileObjectAreas.getAnchorArea(arderMushrooms).contains(local))
        {
            return false;
        }
        Item mushroom = Inventory.getFirst(strings[0]);
        // With no item present, the quantity check is skipped. At 12 (constants[2]) or more held,
        // walking stops.
        if (isNotNull(mushroom) && isAtLeast(mushroom.getQuantity(), constants[2]))
        {
            return false;
        }
        // A player who is neither in the center area nor exactly on the lower anchor tile is sent
        // to that tile first. A player already in either place gets the north anchor point as the
        // destination instead.
        if (!TileObjectAreas.getCenterArea(arderMushrooms).contains(local)
        && !TileObjectAreas.getLowerAnchorPoint(arderMushrooms).equals(local.getWorldLocation()))
        {
            Movement.setDestination(TileObjectAreas
            .getLowerAnchorPoint(arderMushrooms));
            return true;
        }
        Movement.setDestination(TileObjectAreas
        .getAnchorNorthPoint(arderMushrooms));
        return true;
    }
    // Base64-decodes the input, then XORs it with the repeating key
    private static String xorDecrypt(String encoded, String key)
    {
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
    /**
     * The full digest of the key becomes the Blowfish key. Any exception is printed and null is
     * returned, so strings[0] can end up null.
     */
    private static String blowfishDecrypt(String encoded, String key)
    {
        try
        {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest
            .getInstance("")
            .digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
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
    static String[] strings;
    private static int[] constants;
    /**
     * initConstants has to come first, because initStrings reads constants[4] for the array size
     * and the other constants for indices.
     */
    static
    {
        WalkToArderMushroom.initConstants();
        WalkToArderMushroom.initStrings();
    }
    private static void initConstants()
    {
        WalkToArderMushroom.constants = new int[5];
        constants[0] = 0;
        constants[1] = 1;
        constants[2] = 12;
        // cipher mode 2 is Cipher.DECRYPT_MODE
        constants[3] = 2;
        constants[4] = 3;
    }
    private static void initStrings()
    {
        // There are three slots, sized by constants[4] (3). They are filled at indices 0, 1 and 2
        // through constants[0], constants[1] and constants[3].
        WalkToArderMushroom.strings = new String[constants[4]];
        strings[constants[0]] = blowfishDecrypt("", "");
        strings[constants[1]] = xorDecrypt("", "");
        strings[constants[3]] = xorDecrypt("", "");
    }
    private static boolean isAtLeast(int value, int minimum)
    {
        return value >= minimum;
    }
    private static boolean isNotNull(Object value)
    {
        return value != null;
    }
    private static boolean isLess(int value, int limit)
    {
        return value < limit;
    }
    private static boolean isNull(Object value)
    {
        return value == null;
    }
}
