package duke.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.duke.SquireDukeSucellus;
import gg.normetro.duke.SquireDukeSucellusConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Stamina handler", priority = Integer.MAX_VALUE - 10000000)
public class StaminaTask extends Task
{

    private final SquireDukeSucellus plugin;

    private final SquireDukeSucellusConfig config;
    @Inject
    StaminaTask(SquireDukeSucellus plugin,
                SquireDukeSucellusConfig config)
    {
        this.plugin = plugin;
        this.config = config;
    }
    @Override
    public boolean run()
    {
        Item stamina = Inventory.getFirst(item -> item.getName().contains(itemNamePart));

        if (stamina == null) return false;

        if (Movement.getRunEnergy() >= 30) return false;

        if (!Movement.isStaminaBoosted())
        {
            stamina.interact(unboostedAction);
            return true;
        }
        else if (Movement.getRunEnergy() < 10)
        {
            stamina.interact(lowEnergyAction);
            return true;
        }

        return false;
    }

    private static String xorDecode(String string, String key)
    {
        string = new String(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int j = 0;
        for (char c : string.toCharArray())
        {
            sb.append((char) (c ^ keyChars[j % keyChars.length]));
            j++;
        }
        return String.valueOf(sb);
    }

    private static String decryptBlowfish(String toDecrypt, String keyString)
    {
        // Initialise all needed variables for Blowfish
        SecretKeySpec key;
        byte[] decrypted;
        try
        {
            // Hash the key to build the Blowfish key.
            key = new SecretKeySpec(MessageDigest.getInstance("").digest(keyString.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            // Set the cipher to Blowfish
            final Cipher cipher = Cipher.getInstance("Blowfish");
            // Set the cipher to Decrypt using the key.
            cipher.init(Cipher.DECRYPT_MODE, key);
            // Set the Encrypted bytes to an array of the original string decoded.
            decrypted = cipher.doFinal(Base64.getDecoder().decode(toDecrypt.getBytes(StandardCharsets.UTF_8)));

            // Return the new decrypted string.
            return new String(decrypted, StandardCharsets.UTF_8);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        // Something went wrong so return null.
        return null;
    }

    private static final String lowEnergyAction = xorDecode("", "");
    private static final String unboostedAction = decryptBlowfish("", "eFgho");
    private static final String itemNamePart = decryptBlowfish("", "");

}
