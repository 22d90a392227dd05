package duke.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.duke.SquireDukeSucellus;
import gg.normetro.duke.SquireDukeSucellusConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.House;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.widgets.Dialog;
import net.unethicalite.client.Static;

@TaskDesc(name = "Pathing to Boss", blocking = true, priority = Integer.MAX_VALUE - 100)
public class BossPathTask extends BankTaskBase {
    private static String[] labels;
    private static int[] constants;

    @Override
    public boolean run() {
        if (dukePlugin.isPaused()) {
            return false;
        }

        return execute();
    }

    private final SquireDukeSucellus dukePlugin;
    private final SquireDukeSucellusConfig dukeConfig;
    private final DukeMechanicTracker tracker;
    private WorldArea startArea = new WorldArea(
            new WorldPoint(2837, 3927, 0),
            new WorldPoint(2851, 3944, 0));

    private WorldArea entryArea;
    private WorldArea approachArea;
    private WorldArea bossArea;
    private WorldArea doorArea;
    private WorldArea dialogArea;

    private final static int varbitId = 15142;

    private WorldPoint anchorPoint;
    private WorldPoint objectPoint;
    private WorldPoint walkTarget;

    private static String decryptDes(String data, String secret) {
        String decryptedData = null;

        try {
            byte[] key = MessageDigest.getInstance("").digest(secret.getBytes(StandardCharsets.UTF_8));
            int desKeyLength = constants[39];
            key = Arrays.copyOf(key, desKeyLength);

            SecretKeySpec desKey = new SecretKeySpec(key, "DES");
            Cipher cipher = Cipher.getInstance("DES");

            cipher.init(Cipher.DECRYPT_MODE, desKey);
            byte[] encrypted = Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8));
            decryptedData = new String(cipher.doFinal(encrypted),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return decryptedData;
    }

    private static String decryptCipher(String cipherText, String mySecret) {
        String plainText = null;

        try {
            SecretKeySpec cryptor = new SecretKeySpec(
                    MessageDigest.getInstance("")
                            .digest(mySecret.getBytes(StandardCharsets.UTF_8)),
                    "");
            Cipher cipher = Cipher
                    .getInstance("");

            cipher.init(Cipher.DECRYPT_MODE, cryptor);
            byte[] cipherBytes = Base64.getDecoder().decode(cipherText.getBytes(StandardCharsets.UTF_8));
            plainText = new String(cipher.doFinal(cipherBytes), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return plainText;
    }

    private static String decodeXor(String str, String key) {
        str = new String(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8)),
                StandardCharsets.UTF_8);

        StringBuilder decoded = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int index = constants[2];

        char[] chars = str.toCharArray();
        int length = chars.length;
        int i = constants[2];

        while (i < length) {
            char cString = chars[i];

            decoded.append((char) (cString ^ keyChars[index++ % keyChars.length]));
            ++i;
        }

        return String.valueOf(decoded);
    }

    private void interactNearest(String name, String action, int objectId, Player local) {
        TileObject object = TileObjects.getNearest(tileObject -> tileObject.getId() == objectId && (tileObject.getName().equals(name) && tileObject.hasAction(action)));
        if (isNull(object)) return;
        if (local.isMoving()) return;
        object.interact(action);
    }

    @Inject
    public BossPathTask(SquireDukeSucellus plugin, SquireDukeSucellusConfig config) {
        this.entryArea = new WorldArea(
                new WorldPoint(constants[5], constants[6], constants[2]),
                new WorldPoint(constants[7], constants[8], constants[2]));
        this.approachArea = new WorldArea(
                new WorldPoint(constants[7], constants[9], constants[2]),
                new WorldPoint(constants[10], constants[11], constants[2]));
        this.bossArea = new WorldArea(
                new WorldPoint(constants[12], constants[13], constants[2]),
                new WorldPoint(constants[14], constants[15], constants[2]));
        this.doorArea = new WorldArea(
                new WorldPoint(constants[16], constants[17], constants[2]),
                new WorldPoint(constants[18], constants[19], constants[2]));
        this.dialogArea = new WorldArea(
                new WorldPoint(constants[20], constants[21], constants[2]),
                new WorldPoint(constants[22], constants[23], constants[2]));
        this.anchorPoint = new WorldPoint(constants[24], constants[25], constants[2]);
        this.objectPoint = new WorldPoint(constants[24], constants[26], constants[2]);
        this.walkTarget = new WorldPoint(constants[27], constants[28], constants[2]);
        this.dukePlugin = plugin;
        this.tracker = plugin.getListener();
        this.dukeConfig = config;
    }

    @Override
    public boolean execute() {

        if (Static.getClient().isInInstancedRegion() && !House.isInside()) {
            return false;
        }

        if (dukePlugin.isReady()) {
            dukePlugin.forceStop();
            return true;
        }

        tracker.reset();

        Player local = Players.getLocal();
        if (isNull(local)) return false;

        if (approachArea.contains(local)) {
            interactNearest(labels[constants[2]], labels[constants[29]], constants[30], local);
            return true;
        }

        if (entryArea.contains(local)) {
            interactNearest(labels[constants[31]], labels[constants[32]], constants[33], local);
            return true;
        }

        TileObject obj = TileObjects.getFirstAt(objectPoint, constants[34]);
        if (isNotNull(obj)) {
            obj.interact(labels[constants[35]]);
            return true;
        }

        if (dialogArea.contains(local)) {
            if(Dialog.getName().contains(labels[constants[36]]))
            {
                Dialog.chooseOption(labels[constants[37]]);
            } else {
                interactNearest(labels[constants[38]], labels[constants[39]], constants[40], local);
            }
            return true;
        }

        if (!doorArea.contains(local) && !dialogArea.contains(local) && Inventory.contains(labels[constants[41]]) && Vars.getBit(varbitId) == constants[29]) {
            if (Dialog.isOpen() && Dialog.isViewingOptions()) {
                Dialog.chooseOption(constants[31]);
            }
            Inventory.getFirst(labels[constants[43]]).interact(labels[constants[44]]);
            return true;
        }

        Movement.walkTo(walkTarget);

        return true;
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    private static boolean isNotNull(Object o) {
        return o != null;
    }

    // Text labels are decoded once when the class loads.
    private static void initLabels() {
        labels = new String[constants[45]];
        labels[constants[2]] = decodeXor("", "");
        labels[constants[29]] = decryptDes("", "");
        labels[constants[31]] = decodeXor("", "");
        labels[constants[32]] = decryptCipher("", "");
        labels[constants[35]] = decodeXor("", "");
        labels[constants[36]] = decryptDes("", "");
        labels[constants[37]] = decryptDes("", "");
        labels[constants[38]] = decryptCipher("", "");
        labels[constants[39]] = decodeXor("", "");
        labels[constants[41]] = decryptDes("", "");
        labels[constants[43]] = decodeXor("", "");
        labels[constants[44]] = decryptDes("", "");
    }

    private static void initConstants() {
        constants = new int[46];
        constants[0] = 2837;
        constants[1] = 3927;
        constants[2] = 0;
        constants[3] = 2851;
        constants[4] = 3944;
        constants[5] = 2852;
        constants[6] = 3931;
        constants[7] = 2866;
        constants[8] = 3941;
        constants[9] = 3930;
        constants[10] = 2879;
        constants[11] = 3943;
        constants[12] = 2825;
        constants[13] = 10324;
        constants[14] = 2867;
        constants[15] = 10358;
        constants[16] = 2896;
        constants[17] = 10330;
        constants[18] = 2936;
        constants[19] = 10357;
        constants[20] = 3024;
        constants[21] = 6414;
        constants[22] = 3054;
        constants[23] = 6433;
        constants[24] = 2927;
        constants[25] = 10353;
        constants[26] = 10341;
        constants[27] = 3039;
        constants[28] = 6417;
        constants[29] = 1;
        constants[30] = 33234;
        constants[31] = 2;
        constants[32] = 3;
        constants[33] = 46815;
        constants[34] = 46658;
        constants[35] = 4;
        constants[36] = 5;
        constants[37] = 6;
        constants[38] = 7;
        constants[39] = 8;
        constants[40] = 49138;
        constants[41] = 9;
        constants[42] = 15142;
        constants[43] = 10;
        constants[44] = 11;
        constants[45] = 12;
    }

    static {
        initConstants();
        initLabels();
    }
}
