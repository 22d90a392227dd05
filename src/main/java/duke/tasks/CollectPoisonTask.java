package duke.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.duke.SquireDukeSucellus;

import java.util.Arrays;
import java.util.Base64;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;

@TaskDesc(name = "Collect Poison", priority = 200, blocking = true)
public class CollectPoisonTask extends Task {
    private static String[] strings;

private static int[] ints;

static { initInts(); initStrings(); }

private static void initStrings() { strings = new String[ints[5]]; strings[ints[1]] = decrypt("", ""); strings[ints[2]] = decryptDes("", ""); strings[ints[0]] = xorDecode("", ""); strings[ints[3]] = decrypt("", ""); strings[ints[4]] = xorDecode("", ""); }
private static void initInts() { ints = new int[7]; ints[0] ="  ".length(); ints[1] =0; ints[2] =" ".length(); ints[3] ="   ".length(); ints[4] =4; ints[5] =5; ints[6] =8; }

private static String decrypt(String input,String key) { try { final javax.crypto.spec.SecretKeySpec spec = new javax.crypto.spec.SecretKeySpec(java.security.MessageDigest.getInstance("").digest(key.getBytes(java.nio.charset.StandardCharsets.UTF_8)), ""); final javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance(""); cipher.init(ints[0], spec); return new String(cipher.doFinal(java.util.Base64.getDecoder().decode(input.getBytes(java.nio.charset.StandardCharsets.UTF_8))), java.nio.charset.StandardCharsets.UTF_8); } catch (Exception e) { e.printStackTrace(); } return null; }
private static String decryptDes(String input,String key) { try { final javax.crypto.spec.SecretKeySpec spec = new javax.crypto.spec.SecretKeySpec(Arrays.copyOf(java.security.MessageDigest.getInstance("").digest(key.getBytes(java.nio.charset.StandardCharsets.UTF_8)), ints[6]), "DES"); final javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("DES"); cipher.init(ints[0], spec); return new String(cipher.doFinal(java.util.Base64.getDecoder().decode(input.getBytes(java.nio.charset.StandardCharsets.UTF_8))), java.nio.charset.StandardCharsets.UTF_8); } catch (Exception e) { e.printStackTrace(); } return null; }

private static boolean isNull(final Object o) { return o == null; }

private static boolean isGreater(final int i,final int j) { return i > j; }
private static String xorDecode(String input,String key) { input = new String(Base64.getDecoder().decode(input.getBytes(java.nio.charset.StandardCharsets.UTF_8)), java.nio.charset.StandardCharsets.UTF_8); StringBuilder result = new StringBuilder(); char[] keyChars = key.toCharArray(); int index = ints[1]; for (char c : input.toCharArray()) { result.append((char) (c ^ keyChars[index % keyChars.length])); ++index; } return String.valueOf(result); }
private static boolean isFalse(final int i) { return i == 0; }
private static boolean isAtLeast(final int i,final int j) { return i >= j; }
private static boolean isLess(final int i,final int j) { return i < j; }


    final SquireDukeSucellus duke;
    final DukeMechanicTracker state;
    @Inject
    public CollectPoisonTask(SquireDukeSucellus duke) {
        this.duke = duke;
        this.state = duke.getListener();
    }


    // Picks a matching object east or west of the reference object, depending on the fourth chat count.
    @Override
    public boolean run() {
        if (!(isLess(state.getFourthChatCount(),ints[0])) || !isAtLeast(state.getThirdChatCount(),ints[0]) || !isAtLeast(state.getSecondChatCount(),ints[0]) || isLess(state.getFirstChatCount(),ints[0])) {
            return ((ints[1]&1)!=0);
        }


        TileObject nearestBox = TileObjects.getNearest(obj -> obj.getName().equals(strings[ints[3]]) && obj.hasAction(strings[ints[4]]));

        if (isNull(nearestBox))
        {
            return ((ints[1]&1)!=0);
        }

        final int fourthChatCount = state.getFourthChatCount();
        TileObject nextTarget = TileObjects.getNearest(obj -> {
            if (obj.hasAction(strings[ints[2]])
                    && obj.getName().equals(strings[ints[0]])) {
                if (isFalse(fourthChatCount)) {
                    return isGreater(obj.getWorldX(), nearestBox.getWorldX());
                }
                return isLess(obj.getWorldX(), nearestBox.getWorldX());
            }
            return ((ints[1]&1)!=0);
        });
        if (isNull(nextTarget))
            return ((ints[1]&1)!=0);

        nextTarget.interact(strings[ints[1]]);
        return (ints[2]&1)!=0;
    }
}
