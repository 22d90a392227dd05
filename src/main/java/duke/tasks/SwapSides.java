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

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;

@TaskDesc(
   name = "Swapping Sides",
   priority = 301,
   blocking = true
)
public class SwapSides extends Task {
   final SquireDukeSucellus duke;
   final DukeMechanicTracker state;
   private static String[] strings;

   // Decodes the names and actions used for the NPC and object lookups
   static {
      strings = new String[4];
      strings[0] = decryptAes("", "");
      strings[1] = decryptDes("", "");
      strings[2] = decryptAes("", "");
      strings[3] = decryptDes("", "");
   }

   @Inject
   public SwapSides(SquireDukeSucellus duke) {
      this.duke = duke;
      this.state = duke.getListener();
   }

   public boolean run() {
      if (!this.duke.isInRegion()) {
         return false;
      } else if (NPCs.getNearest(npc -> npc.getName().equals(strings[2]) && npc.hasAction(strings[3])) == null) {
         this.duke.setInRegion(false);
         return false;
      } else {
         TileObject pillar = TileObjects.getNearest(obj -> obj.getName().equals(strings[0]) && obj.hasAction(strings[1]));
         if (pillar == null) {
            return false;
         } else {
            if (this.state.isActive()) {
               if (Players.getLocal().getWorldLocation().equals(TileAreas.getWestFourNorthPoint(pillar))) {
                  this.duke.setInRegion(false);
                  return false;
               }

               Movement.setDestination(TileAreas.getWestFourNorthPoint(pillar));
            } else {
               if (Players.getLocal().getWorldLocation().equals(TileAreas.getEastFourNorthPoint(pillar))) {
                  this.duke.setInRegion(false);
                  return false;
               }

               Movement.setDestination(TileAreas.getEastFourNorthPoint(pillar));
            }

            return true;
         }
      }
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
}
