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

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.client.Static;

@TaskDesc(name = "Post Kill Handler", blocking = true, priority = 4999)
public class PostKillHandler extends Task
{
    private final SquireDukeSucellusConfig dukeConfig;

    private DukeMechanicTracker state;

    private final SquireDukeSucellus dukeContext;

    @Inject
    public PostKillHandler(SquireDukeSucellus dukeContext, SquireDukeSucellusConfig dukeConfig)
    {
        this.dukeConfig = dukeConfig;
        this.dukeContext = dukeContext;

        this.state = dukeContext.getListener();
    }

    public boolean run()
    {
        if (!Static.getClient().isInInstancedRegion())
        {
            return isNonZero(intConstants[0]);
        }

        if (!dukeContext.isInRegion())
        {
            return isNonZero(intConstants[0]);
        }

        final TileObject statue = TileObjects.getNearest(object ->
                object.getName().equals(stringConstants[intConstants[6]]) &&
                        object.hasAction(stringConstants[intConstants[7]]));

        if(isNull(statue))
        {
            dukeContext.setAttacking(isNonZero(intConstants[0]));
            return isNonZero(intConstants[0]);
        }

        // Sum of the doses parsed from the matching potion names
        int prayerPotions = Inventory.getAll(item -> item.getName().contains(stringConstants[intConstants[4]]) ||
                        item.getName().contains(stringConstants[intConstants[5]]))
                .stream()
                .mapToInt(item -> Integer.parseInt(item.getName().split(stringConstants[intConstants[1]])[intConstants[1]]
                        .replace(stringConstants[intConstants[2]], stringConstants[intConstants[3]]))).sum();

        if(isLessThan(prayerPotions, dukeConfig.prayDoses()))
        {
            dukeContext.setWaiting(isNonZero(intConstants[1]));
            dukeContext.setPaused(isNonZero(intConstants[1]));
            dukeContext.setAttacking(isNonZero(intConstants[0]));
            return isNonZero(intConstants[0]);
        }

        int foodCount = Inventory.getCount(item -> item.hasAction(stringConstants[intConstants[0]]));

        if(isLessThan(foodCount, dukeConfig.food()))
        {
            dukeContext.setWaiting(isNonZero(intConstants[1]));
            dukeContext.setPaused(isNonZero(intConstants[1]));
            dukeContext.setAttacking(isNonZero(intConstants[0]));
            return isNonZero(intConstants[0]);
        }

        if(Players.getLocal().getWorldLocation().equals(ObjectAreas.getEastSouthPoint(statue)))
        {
            dukeContext.setAttacking(isNonZero(intConstants[0]));
            return isNonZero(intConstants[0]);
        }

        Movement.setDestination(ObjectAreas.getEastSouthPoint(statue));
        return isNonZero(intConstants[1]);
    }

    private static String[] stringConstants;

    private static int[] intConstants;

    private static void initInts()
    {
        intConstants = new int[9];
        intConstants[0] = (0x57 ^ 0x61) & ~(0x17 ^ 0x21);
        intConstants[1] = " ".length();
        intConstants[2] = "  ".length();
        intConstants[3] = "   ".length();
        intConstants[4] = 0x75 ^ 0x71;
        intConstants[5] = 0x7f ^ 0x7a;
        intConstants[6] = 0x4f ^ 0x72 ^ (0x62 ^ 0x59);
        intConstants[7] = 0x45 ^ 0x42;
        intConstants[8] = 0xf8 ^ 0xa5 ^ (0x35 ^ 0x60);
    }

    private static void initStrings()
    {
        stringConstants = new String[intConstants[8]];
        stringConstants[intConstants[0]] = decryptDes("", "");
        stringConstants[intConstants[1]] = decryptDes("", "");
        stringConstants[intConstants[2]] = decryptDes("", "");
        stringConstants[intConstants[3]] = decryptCipher("", "");
        stringConstants[intConstants[4]] = xorDecode("", "");
        stringConstants[intConstants[5]] = xorDecode("", "");
        stringConstants[intConstants[6]] = decryptDes("", "");
        stringConstants[intConstants[7]] = decryptDes("", "");
    }

    static
    {
        initInts();
        initStrings();
    }

    private static boolean isLessThan(int left, int right)
    {
        return left < right;
    }

    private static boolean isNonZero(int value)
    {
        return value != 0;
    }

    private static boolean isNull(Object object)
    {
        return object == null;
    }

    private static String decryptCipher(String encoded, String key)
    {
        String str = null;
        try
        {

            final MessageDigest messageDigest = MessageDigest.getInstance("");
            final byte[] digestOfPassword = messageDigest.digest(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec secretKey = new SecretKeySpec(digestOfPassword, "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(intConstants[2], secretKey);
            str = new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }

        return str;
    }

    private static String decryptDes(String encoded, String key)
    {
        String str = null;
        try
        {

            final MessageDigest messageDigest = MessageDigest.getInstance("");
            final byte[] digestOfPassword = messageDigest.digest(key.getBytes(StandardCharsets.UTF_8));
            final byte[] keyBytes = Arrays.copyOf(digestOfPassword, intConstants[8]);
            SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[2], secretKey);
            str = new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }

        return str;
    }

    private static String xorDecode(String encoded, String key)
    {
        String encodedString = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decodedBuilder = new StringBuilder();

        char[] keyChars = key.toCharArray();
        int keyVisitor = intConstants[0];

        char[] encodedChars = encodedString.toCharArray();
        int length = encodedChars.length;

        for(int index = intConstants[0]; isLessThan(index, length); ++index)
        {
            char c = encodedChars[index];
            decodedBuilder.append((char)(c ^ keyChars[keyVisitor % keyChars.length]));
            ++keyVisitor;
        }

        return String.valueOf(decodedBuilder);
    }
}
