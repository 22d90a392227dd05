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
import java.util.Objects;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.TileItem;
import net.unethicalite.api.account.LocalPlayer;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

@TaskDesc(name = "Looting", blocking = true, priority = 5000)
public class LootingTask extends Task
{

    private final SquireDukeSucellusConfig config;
    private final SquireDukeSucellus duke;
    private DukeMechanicTracker state;

    public boolean run()
    {
        if (!Static.getClient().isInInstancedRegion())
            return ints[0] != 0;
        TileItem droppedItem = TileItems.getNearest(tileItem -> TileAreas.lootNames.contains(tileItem.getName()));
        if (Objects.isNull(droppedItem) &&
                !LocalPlayer.getAccountType().isIronman() && !LocalPlayer.getAccountType().isGroupIronman())
        {
            duke.setWaiting(ints[0] != 0);
            return ints[0] != 0;
        }
        if (Objects.isNull(droppedItem))
            droppedItem = TileItems.getNearest(tileItem -> TileAreas.ironmanLootNames.contains(tileItem.getName()));
        if (Objects.isNull(droppedItem))
        {
            duke.setWaiting(ints[0] != 0);
            return ints[0] != 0;
        }
        if (Inventory.isFull())
        {
            final Item item = Inventory.getFirst(it -> it.hasAction(strings[ints[2]]));
            if (Objects.isNull(item))
            {
                duke.setWaiting(ints[0] != 0);
                duke.setPaused(ints[1] != 0);
                return ints[0] != 0;
            }
            else
            {
                item.interact(strings[ints[0]]);
                return ints[1] != 0;
            }
        }
        else
            droppedItem.interact(strings[ints[1]]);
        return ints[1] != 0;
    }

    @Inject
    public LootingTask(SquireDukeSucellus plugin, SquireDukeSucellusConfig config)
    {
        this.config = config;
        this.duke = plugin;
        this.state = plugin.getListener();
    }

    private static int[] ints;
    private static String[] strings;

    private static void initInts()
    {
        ints = new int[5];
        ints[0] = (0x13 ^ 0x36) & ~(0xE5 ^ 0xC2);
        ints[1] = 1;
        ints[2] = 2;
        ints[3] = 3;
        ints[4] = 8;
    }

    private static void initStrings()
    {
        strings = new String[ints[3]];
        strings[ints[0]] = LootingTask.xorDecode("", "");
        strings[ints[1]] = LootingTask.desDecrypt("", "");
        strings[ints[2]] = LootingTask.decryptString("", "");
    }

    // Base64-decodes the text, then XORs it with the repeating key
    private static String xorDecode(String string, String string2)
    {
        char[] cArray;
        string = new String(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder stringBuilder = new StringBuilder();
        char[] cArray2 = string2.toCharArray();
        int n = ints[0];
        cArray = string.toCharArray();
        int n2 = cArray.length;
        int n3 = ints[0];
        while (LootingTask.isLessThan(n3, n2))
        {
            char c = cArray[n3];
            stringBuilder.append((char)(c ^ cArray2[n % cArray2.length]));
            ++n;
            ++n3;
        }
        return String.valueOf(stringBuilder);
    }

    // Decrypts Base64 text, keyed by the full digest of the key
    private static String decryptString(String string, String string2)
    {
        try
        {
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(string2.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(ints[2], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
            return null;
        }
    }

    private static boolean isLessThan(int n, int n2)
    {
        return n < n2;
    }

    // Decrypts Base64 text with DES, keyed by the first bytes of the key's digest
    private static String desDecrypt(String string, String string2)
    {
        try
        {
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(string2.getBytes(StandardCharsets.UTF_8)), ints[4]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(ints[2], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
            return null;
        }
    }

    static
    {
        LootingTask.initInts();
        LootingTask.initStrings();
    }
}
