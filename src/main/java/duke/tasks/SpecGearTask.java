package duke.tasks;

import com.google.inject.Inject;

import gg.normetro.api.combat.CombatOptions;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;
import gg.normetro.duke.SquireDukeSucellus;
import gg.normetro.duke.SquireDukeSucellusConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Objects;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

@TaskDesc(name = "Handling Spec and Gear", priority = 305)
public class SpecGearTask extends Task
{

    final SquireDukeSucellusConfig config;
    final SquireDukeSucellus duke;
    final DukeMechanicTracker state;

    @Inject
    public SpecGearTask(SquireDukeSucellus duke, SquireDukeSucellusConfig config)
    {
        this.duke = duke;
        this.state = duke.getListener();
        this.config = config;
    }

    @Override
    public boolean run()
    {
        if (Objects.isNull(NPCs.getNearest(npc -> npc.getName().equals(strings[ints[9]]) && npc.hasAction(strings[ints[10]]))))
        {
            if (!config.lightbearer())
                return ints[0] != 0;
            Item lightBearer = Inventory.getFirst(ints[2]);
            if (Objects.isNull(lightBearer))
                return ints[0] != 0;
            lightBearer.interact(strings[ints[0]]);
            return ints[0] != 0;
        }
        if (Objects.isNull(TileObjects.getNearest(object -> object.getName().equals(strings[ints[7]]) && object.hasAction(strings[ints[8]]))))
            return ints[0] != 0;
        if (Objects.isNull(Players.getLocal()))
            return ints[0] != 0;
        String spec = config.specGear().getSelected();
        if (Objects.nonNull(spec) && !spec.equals(strings[ints[1]]))
        {
            if (CombatOptions.getSpecialAttackEnergy() >= getSpecCost() && (!config.lowHpSpec() || state.getBitValue() <= ints[3]))
            {
                int item = getSpecGear().get(EquipmentInventorySlot.WEAPON);
                boolean containsItem = Arrays.stream(Static.getClient().getEnum(ints[4]).getKeys()).anyMatch(enumItem -> enumItem == item);
                if (!containsItem)
                {
                    Log.warn(strings[ints[5]]);
                    return ints[0] != 0;
                }
                if (!getSpecGear().isEquipped())
                    getSpecGear().swap();
                if (CombatOptions.isSpecialAttackActivated())
                    return ints[0] != 0;
                Combat.toggleSpec();
                return ints[1] != 0;
            }
            swapBankLoadout();
            return ints[0] != 0;
        }
        return ints[0] != 0;
    }

    private void swapBankLoadout()
    {
        final EquipmentSetup loadout = config.bankLoadout().selected(BankLoadout.class).getEquipmentSetup();
        if (!loadout.isEquipped())
            loadout.swap();
    }

    private int getSpecCost()
    {
        final int weaponId = getSpecGear().get(EquipmentInventorySlot.WEAPON);
        return Static.getClient().getEnum(ints[4]).getIntValue(weaponId) / ints[6];
    }

    private EquipmentSetup getSpecGear()
    {
        return config.specGear().selected(EquipmentSetup.class);
    }

    private static int[] ints;
    private static String[] strings;

    private static void initInts()
    {
        ints = new int[13];
        ints[0] = (0xC7 ^ 0xC4) & ~(0x0 ^ 0x3);
        ints[1] = 1;
        ints[2] = 25975;
        ints[3] = 110;
        ints[4] = 906;
        ints[5] = 2;
        ints[6] = (0x48 ^ 0x43) & ~(0xA ^ 0xF);
        ints[7] = 3;
        ints[8] = 4;
        ints[9] = 5;
        ints[10] = 6;
        ints[11] = 7;
        ints[12] = 8;
    }

    private static void initStrings()
    {
        strings = new String[ints[11]];
        strings[ints[0]] = SpecGearTask.xorDecode("", "");
        strings[ints[1]] = SpecGearTask.xorDecode("", "");
        strings[ints[5]] = SpecGearTask.desDecrypt("", "");
        strings[ints[7]] = SpecGearTask.xorDecode("", "");
        strings[ints[8]] = SpecGearTask.desDecrypt("", "");
        strings[ints[9]] = SpecGearTask.desDecrypt("", "");
        strings[ints[10]] = SpecGearTask.desDecrypt("", "");
    }

    // Decrypts Base64 text with DES, keyed by the first bytes of the key's digest
    private static String desDecrypt(String string, String string2)
    {
        try
        {
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(string2.getBytes(StandardCharsets.UTF_8)), ints[12]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(ints[5], secretKeySpec);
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
        SpecGearTask.initInts();
        SpecGearTask.initStrings();
    }

    private static boolean isLessThan(int n, int n2)
    {
        return n < n2;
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
        while (SpecGearTask.isLessThan(n3, n2))
        {
            char c = cArray[n3];
            stringBuilder.append((char)(c ^ cArray2[n % cArray2.length]));
            ++n;
            ++n3;
        }
        return String.valueOf(stringBuilder);
    }
}
