package duke.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.duke.SquireDukeSucellus;
import gg.normetro.duke.SquireDukeSucellusConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Prayer;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.widgets.Prayers;
import net.unethicalite.client.Static;

@TaskDesc(
   name = "Prayer Flicking",
   priority = Integer.MAX_VALUE - 1
)
public class PrayerFlicking extends Task {
   private final SquireDukeSucellus duke;
   private final SquireDukeSucellusConfig config;
   private static String[] strings;

   // Decodes the names and actions used for the NPC and object lookups
   static {
      strings = new String[4];
      strings[0] = decryptDes("", "");
      strings[1] = decodeXor("", "");
      strings[2] = decryptDes("", "");
      strings[3] = decryptAes("", "");
   }

   @Inject
   public PrayerFlicking(SquireDukeSucellus duke, SquireDukeSucellusConfig config) {
      this.duke = duke;
      this.config = config;
   }

   public boolean run() {
      if (Prayers.getPoints() <= 0) {
         return false;
      } else if (NPCs.getNearest(npc -> npc.getName().equals(strings[2]) && npc.hasAction(strings[3])) == null) {
         Prayers.disableAll();
         return false;
      } else if (TileObjects.getNearest(obj -> obj.getName().equals(strings[0]) && obj.hasAction(strings[1])) == null) {
         return false;
      } else {
         Prayers.flick(this.buildPrayerList());
         return false;
      }
   }

   private List<Prayer> buildPrayerList() {
      List<Prayer> out = new ArrayList<>();
      if (Static.getClient().getVarbitValue(3909) != 8) {
         out.addAll(Arrays.asList(Prayer.INCREDIBLE_REFLEXES, Prayer.ULTIMATE_STRENGTH, Prayer.STEEL_SKIN));
      } else {
         out.add(Prayer.PIETY);
      }

      out.add(Prayer.PROTECT_FROM_MELEE);
      return out;
   }

   private static String decryptAes(String data, String secret) {
      try {
         MessageDigest sha = MessageDigest.getInstance("");
         byte[] key = sha.digest(secret.getBytes(StandardCharsets.UTF_8));
         SecretKeySpec secretKey = new SecretKeySpec(key, "");
         Cipher cipher = Cipher.getInstance("");
         cipher.init(2, secretKey);
         return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception ex) {
         ex.printStackTrace();
         return null;
      }
   }

   private static String decryptDes(String strToDecrypt, String secret) {
      try {
         MessageDigest sha = MessageDigest.getInstance("");
         byte[] key = sha.digest(secret.getBytes(StandardCharsets.UTF_8));
         key = Arrays.copyOf(key, 8);
         SecretKeySpec secretKey = new SecretKeySpec(key, "DES");
         Cipher cipher = Cipher.getInstance("DES");
         cipher.init(2, secretKey);
         return new String(cipher.doFinal(Base64.getDecoder().decode(strToDecrypt.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception ex) {
         ex.printStackTrace();
         return null;
      }
   }

   private static String decodeXor(String key, String xor) {
      key = new String(Base64.getDecoder().decode(key.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
      StringBuilder builder = new StringBuilder();
      char[] xors = xor.toCharArray();
      int xorStep = 0;
      char[] chars = key.toCharArray();
      int length = chars.length;

      for(int index = 0; index < length; ++index) {
         char i = chars[index];
         builder.append((char)(i ^ xors[xorStep % xors.length]));
         ++xorStep;
      }

      return String.valueOf(builder);
   }
}
