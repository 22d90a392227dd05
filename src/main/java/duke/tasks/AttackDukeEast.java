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

    @Inject
    public AttackDukeEast(SquireDukeSucellus plugin) {
        this.plugin = plugin;
        this.state = plugin.getListener();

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
        NPC duke = NPCs.getNearest(npc -> npc.getName().equals(strings[4]) && npc.hasAction(strings[5]));
        if (duke == null) {
            return false;
        }

        TileObject puzzleWall = TileObjects.getNearest(object -> object.getName().equals(strings[2]) && object.hasAction(strings[3]));
        if (puzzleWall == null) {
            return false;
        }

        Player local = Players.getLocal();
        if (local == null) {
            return false;
        }
        if (TileAreas.getWestFiveArea(puzzleWall).contains(local)
                && TileAreas.isObjectWestOfPlayer(puzzleWall)) {
            int tickCount = Static.getClient().getTickCount();
            plugin.setEnabled(true);
            if (tickCount - state.getGraphicTick() > 2 && tickCount - state.getAnimationTick() != 5) {
                Actor interacting = Players.getLocal().getInteracting();
                if (interacting != null && interacting.hasAction(name -> strings[0].equals(name))) {
                    return true;
                }
                duke.interact(strings[1]);
                return true;
            }
            Movement.setDestination(TileAreas.getEastFourNorthPoint(puzzleWall));
            return true;
        }
        return false;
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
