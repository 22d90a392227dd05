package duke.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.duke.SquireDukeSucellus;

import java.util.Arrays;
import java.util.Base64;

import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.magic.Thralls;

@TaskDesc(name = "Using thrall", priority = 4999)
public class UsingThrallTask extends Task {
    private final SquireDukeSucellus duke;
    private final DukeMechanicTracker state;

    private static String[] strings;private static int[] ints;

static { initInts(); initStrings(); }
private static void initStrings() { strings = new String[ints[4]]; strings[ints[0]] = decryptDes("", ""); strings[ints[1]] = decrypt("", ""); strings[ints[2]] = xorDecode("", ""); strings[ints[3]] = decryptDes("", ""); }
private static void initInts() { ints = new int[6]; ints[0] =0; ints[1] =" ".length(); ints[2] ="  ".length(); ints[3] ="   ".length(); ints[4] =4; ints[5] =8; }
private static String decrypt(String input,String key) { try { final javax.crypto.spec.SecretKeySpec spec = new javax.crypto.spec.SecretKeySpec(java.security.MessageDigest.getInstance("").digest(key.getBytes(java.nio.charset.StandardCharsets.UTF_8)), ""); final javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance(""); cipher.init(ints[2], spec); return new String(cipher.doFinal(java.util.Base64.getDecoder().decode(input.getBytes(java.nio.charset.StandardCharsets.UTF_8))), java.nio.charset.StandardCharsets.UTF_8); } catch (Exception e) { e.printStackTrace(); } return null; }
private static String decryptDes(String input,String key) { try { final javax.crypto.spec.SecretKeySpec spec = new javax.crypto.spec.SecretKeySpec(Arrays.copyOf(java.security.MessageDigest.getInstance("").digest(key.getBytes(java.nio.charset.StandardCharsets.UTF_8)), ints[5]), "DES"); final javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("DES"); cipher.init(ints[2], spec); return new String(cipher.doFinal(java.util.Base64.getDecoder().decode(input.getBytes(java.nio.charset.StandardCharsets.UTF_8))), java.nio.charset.StandardCharsets.UTF_8); } catch (Exception e) { e.printStackTrace(); } return null; }
private static boolean isNull(final Object o) { return o == null; }
private static String xorDecode(String input,String key) { input = new String(Base64.getDecoder().decode(input.getBytes(java.nio.charset.StandardCharsets.UTF_8)), java.nio.charset.StandardCharsets.UTF_8); StringBuilder result = new StringBuilder(); char[] keyChars = key.toCharArray(); int index = ints[0]; for (char c : input.toCharArray()) { result.append((char) (c ^ keyChars[index % keyChars.length])); ++index; } return String.valueOf(result); }

    @Inject
    public UsingThrallTask(SquireDukeSucellus duke, DukeMechanicTracker state) {
        this.duke = duke;
        this.state = state;
    }


    @Override
    public boolean run() {
        // Thrall spell not usable.
        if (!Thralls.canUse()) {
            return ints[0] != 0;
        }

        // No matching NPC nearby.
        if (isNull(NPCs.getNearest(npc -> npc.getName().equals(strings[ints[2]]) && npc.hasAction(strings[ints[3]])))) {
            return ints[0] != 0;
        }

        TileObject cupboard = TileObjects.getNearest(obj -> obj.getName().equals(strings[ints[0]]) && obj.hasAction(strings[ints[1]]));
        if (isNull(cupboard)) {
            return ints[0] != 0;
        }

        Player player = Players.getLocal();
        if (isNull(player)) {
            return ints[0] != 0;
        }
        // Player is outside the area next to the object AND the object is neither east nor west of the player.
        if (!TileAreas.getWestFiveArea(cupboard).contains(player) &&
                !TileAreas.isObjectEastOfPlayer(cupboard) &&
                !TileAreas.isObjectWestOfPlayer(cupboard)) {
            return ints[0] != 0;
        }

        return Thralls.useBestThrall();
    }
}
