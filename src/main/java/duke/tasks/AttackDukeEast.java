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

import net.runelite.api.Actor;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.client.Static;

@TaskDesc(
        name = "Attack Duke East",
        priority = 300,
        blocking = true
)
public class AttackDukeEast extends Task {

    final DukeMechanicTracker state;
    final SquireDukeSucellus plugin;

    private static String[] strings;

    static {
        initInts();
        initStrings();
    }

    private static boolean isGreater(int a, int b) {
        return a > b;
    }

    private static boolean isZero(int i) {
        return i == 0;
    }

    @Inject
    public AttackDukeEast(SquireDukeSucellus plugin) {
        this.plugin = plugin;
        this.state = plugin.getListener();

    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    private static boolean isNonZero(int i) {
        return i != 0;
    }

    // Decodes the table of names and actions used by this task
    private static void initStrings() {
        strings = new String[6];
        strings[0] = xorDecode("", "");
        strings[1] = xorDecode("", "");
        strings[2] = xorDecode("", "");
        strings[3] = decryptDes("", "");
        strings[4] = decryptDes("", "");
        strings[5] = decryptBase64Cipher("", "");
    }

    private static String decryptBase64Cipher(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(
                    MessageDigest.getInstance("")
                            .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(2, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean isLess(int i, int i1) {
        return i < i1;
    }

    private static boolean isNotNull(Object o) {
        return o != null;
    }

    // Base64-decodes the input, then XORs it with the repeating key
    private static String xorDecode(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (char c : encoded.toCharArray()) {
            builder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(builder);
    }

    private static String decryptDes(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(
                    Arrays.copyOf(MessageDigest.getInstance("")
                            .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(2, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public boolean run() {
        NPC nearest = NPCs.getNearest(npc -> {
            int i2;
            if (isNonZero(npc.getName().equals(strings[4]) ? 1 : 0)) {
                String[] actions = new String[1];
                actions[0] = strings[5];
                if (isNonZero(npc.hasAction(actions) ? 1 : 0)) {
                    i2 = 1;
                } else {
                    i2 = 0;
                }
            } else {
                i2 = 0;
            }
            return (i2 & 1) != 0;
        });
        if (isNull(nearest)) {
            return 0 != 0;
        }

        TileObject nearest1 = TileObjects.getNearest(object1 -> {
            int i2;
            if (isNonZero(object1.getName().equals(strings[2]) ? 1 : 0)) {
                String[] actions = new String[1];
                actions[0] = strings[3];
                if (isNonZero(object1.hasAction(actions) ? 1 : 0)) {
                    i2 = 1;
                } else {
                    i2 = 0;
                }
            } else {
                i2 = 0;
            }
            return (i2 & 1) != 0;
        });
        if (isNull(nearest1)) {
            return 0 != 0;
        }

        Player local = Players.getLocal();
        if (isNull(local)) {
            return 0 != 0;
        }
        if (isNonZero(
                (TileAreas.getWestFiveArea(nearest1).contains(local) ? 1 : 0))
                && !isZero(
                (TileAreas.isObjectWestOfPlayer(nearest1) ? 1 : 0))) {
            state.getGraphicObject();
            int tickCount = Static.getClient().getTickCount();
            plugin.setEnabled(1 != 0);
            if (isGreater(tickCount - state.getGraphicTick(), 2) && isNotEqual(tickCount - state.getAnimationTick(), 5)) {
                Actor interacting = Players.getLocal().getInteracting();
                int i;
                if (isNotNull(interacting)) {
                    String action = strings[0];

                    if (isNonZero(interacting.hasAction(name -> action.equals(name)) ? 1 : 0)) {
                        i = 1;
                    } else {
                        i = 0;
                    }
                } else {
                    i = 0;
                }
                int i1 = i;
                if (isNonZero(i1)) {
                    return 1 != 0;
                }
                nearest.interact(strings[1]);
                return 1 != 0;
            }
            Movement.setDestination(TileAreas.getEastFourNorthPoint(nearest1));
            return 1 != 0;
        }
        return 0 != 0;
    }

    private static boolean isNotEqual(int i, int i1) {
        return i != i1;
    }

    private static void initInts() {
        intConstants = new int[8];
        intConstants[0] = 0;
        intConstants[1] = 1;
        intConstants[2] = 2;
        intConstants[3] = 5;
        intConstants[4] = 3;
        intConstants[5] = 4;
        intConstants[6] = 6;
        intConstants[7] = 8;
    }

    private static int[] intConstants;
}
