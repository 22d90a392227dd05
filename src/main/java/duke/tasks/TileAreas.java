package duke.tasks;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;

public class TileAreas {
    public static List<String> lootNames;
    public static List<String> ironmanLootNames;
    public static int TRACKED_GRAPHIC;
    public static int TRACKED_ANIMATION;
    public static int BLOCKING_AREA_NPC;
    public static int BORDER_NPC_SECOND;
    private static String[] encryptedStrings;
    public static int TIMED_GRAPHIC;
    public static List<String> nameTableC;
    public static int BORDER_NPC_FIRST;
    public static int TRACKED_PROJECTILE;
    public static int POINT_CLEAR_GRAPHIC;
    private static int[] intConstants;
    public static int BORDER_NPC_THIRD;
    public static int constantFour;

    public static WorldArea getWestTwoArea(final TileObject tileObject) {
        return new WorldArea(getWestTwoPoint(tileObject), TileAreas.intConstants[3], TileAreas.intConstants[9]);
    }

    public static WorldPoint getEastThreeNorthPoint(final TileObject tileObject) {
        return tileObject.getWorldLocation().dx(TileAreas.intConstants[6]).dy(TileAreas.intConstants[1]);
    }

    public static WorldArea getWestFiveArea(final TileObject tileObject) {
        return new WorldArea(getWestFiveNorthPoint(tileObject), TileAreas.intConstants[3], TileAreas.intConstants[4]);
    }

    public static WorldPoint getEastFivePoint(final TileObject tileObject) {
        return tileObject.getWorldLocation().dx(TileAreas.intConstants[0]).dy(TileAreas.intConstants[1]);
    }

    // True when the object lies more than two tiles east of the local player.
    public static boolean isObjectEastOfPlayer(final TileObject tileObject) {
        final Player me = Players.getLocal();
        if (isNull(me)) {
            return TileAreas.intConstants[10] != 0;
        }
        return (isLess(me.getWorldX() + TileAreas.intConstants[11], tileObject.getWorldX()) ? TileAreas.intConstants[4] : TileAreas.intConstants[10]) != 0;
    }

    // True when the object lies more than two tiles west of the local player.
    public static boolean isObjectWestOfPlayer(final TileObject tileObject) {
        final Player me = Players.getLocal();
        if (isNull(me)) {
            return TileAreas.intConstants[10] != 0;
        }
        return (isGreater(me.getWorldX() - TileAreas.intConstants[11], tileObject.getWorldX()) ? TileAreas.intConstants[4] : TileAreas.intConstants[10]) != 0;
    }

    public static WorldPoint getEastFourNorthPoint(final TileObject tileObject) {
        return tileObject.getWorldLocation().dx(TileAreas.intConstants[7]).dy(TileAreas.intConstants[1]);
    }

    public static WorldPoint getWestTwoPoint(final TileObject tileObject) {
        return tileObject.getWorldLocation().dx(TileAreas.intConstants[8]);
    }

    public static WorldPoint getWestFiveNorthPoint(final TileObject tileObject) {
        return tileObject.getWorldLocation().dx(TileAreas.intConstants[2]).dy(TileAreas.intConstants[1]);
    }

    public static WorldPoint getWestFourNorthPoint(final TileObject tileObject) {
        return tileObject.getWorldLocation().dx(TileAreas.intConstants[5]).dy(TileAreas.intConstants[1]);
    }

    // Fills the table of offsets, indices and ids used throughout the class.
    private static void initIntConstants() {
        (TileAreas.intConstants = new int[54])[0] = (0xBC ^ 0xB9);
        TileAreas.intConstants[1] = (0xB5 ^ 0xA7);
        TileAreas.intConstants[2] = -(0x4E ^ 0x14 ^ (0x33 ^ 0x6C));
        TileAreas.intConstants[3] = (0xDF ^ 0x9C ^ (0xD ^ 0x45));
        TileAreas.intConstants[4] = " ".length();
        TileAreas.intConstants[5] = -(116 + 42 - 151 + 172 ^ 9 + 158 - -16 + 0);
        TileAreas.intConstants[6] = "   ".length();
        TileAreas.intConstants[7] = (0xA7 ^ 0xBA ^ (0x25 ^ 0x3C));
        TileAreas.intConstants[8] = -(0x6C ^ 0x6E);
        TileAreas.intConstants[9] = (48 + 46 - -48 + 19 ^ 38 + 150 - 159 + 140);
        TileAreas.intConstants[10] = ((0x89 ^ 0x97 ^ (0x2A ^ 0x7D)) & (0xF7 ^ 0xB0 ^ (0x69 ^ 0x67) ^ -" ".length()));
        TileAreas.intConstants[11] = "  ".length();
        TileAreas.intConstants[12] = (0x3FBE & ~0x1018);
        TileAreas.intConstants[13] = (0x5BCB & ~0x5240);
        TileAreas.intConstants[14] = (-(0x7EEE & ~0x2EC2) & (0x77EF & ~0));
        TileAreas.intConstants[15] = (-(0x5E4F & ~0x649) & (0x7FED & ~0x20));
        TileAreas.intConstants[16] = (-(0x7C3F & ~0x825) & (0x7FBD & ~0x220));
        TileAreas.intConstants[17] = (0x67BF & ~0x6218);
        TileAreas.intConstants[18] = (0x363A & ~0x3420);
        TileAreas.intConstants[19] = (-(0x57 ^ 0x46) & (0x7FF7 & ~0x5040));
        TileAreas.intConstants[20] = (-(0xE4 ^ 0xBC) & (0x2FFF & ~0));
        TileAreas.intConstants[21] = (0x3FFF & ~0x1056);
        TileAreas.intConstants[22] = (0xAF ^ 0x8F);
        TileAreas.intConstants[23] = (0xC5 ^ 0xC3);
        TileAreas.intConstants[24] = (0x51 ^ 0x65 ^ (0x11 ^ 0x22));
        TileAreas.intConstants[25] = (0x3E ^ 0x37);
        TileAreas.intConstants[26] = (0x9E ^ 0x92 ^ (0x90 ^ 0x96));
        TileAreas.intConstants[27] = (0xA6 ^ 0xAA);
        TileAreas.intConstants[28] = (0x7D ^ 0x70);
        TileAreas.intConstants[29] = (0x42 ^ 0x4C);
        TileAreas.intConstants[30] = (0x83 ^ 0x8C);
        TileAreas.intConstants[31] = (0x4D ^ 0x5D);
        TileAreas.intConstants[32] = (0x16 ^ 0x7);
        TileAreas.intConstants[33] = (73 + 59 - 47 + 49 ^ 141 + 1 - 55 + 62);
        TileAreas.intConstants[34] = (131 + 127 - 222 + 112 ^ 59 + 81 - 104 + 92);
        TileAreas.intConstants[35] = (159 + 28 - 168 + 196 ^ 140 + 6 - 113 + 161);
        TileAreas.intConstants[36] = (0x4E ^ 0x47 ^ (0x8 ^ 0x17));
        TileAreas.intConstants[37] = (0xA ^ 0x34 ^ (0x34 ^ 0x1D));
        TileAreas.intConstants[38] = (0x47 ^ 0x5F);
        TileAreas.intConstants[39] = (0xD ^ 0x67 ^ (0x26 ^ 0x55));
        TileAreas.intConstants[40] = (0x7C ^ 0x66);
        TileAreas.intConstants[41] = (0x51 ^ 0x4A);
        TileAreas.intConstants[42] = (63 + 125 - 188 + 162 ^ 28 + 36 + 96 + 30);
        TileAreas.intConstants[43] = (88 + 50 - 130 + 123 ^ 59 + 77 - 33 + 55);
        TileAreas.intConstants[44] = (99 + 115 - 79 + 37 ^ 13 + 95 - 89 + 159);
        TileAreas.intConstants[45] = (0x14 ^ 0xB);
        TileAreas.intConstants[46] = (0xE0 ^ 0xC3 ^ "  ".length());
        TileAreas.intConstants[47] = (0x2D ^ 0xF);
        TileAreas.intConstants[48] = (0x2C ^ 0xF);
        TileAreas.intConstants[49] = (0x1B ^ 0x24 ^ (0xDF ^ 0xC4));
        TileAreas.intConstants[50] = (0xBF ^ 0x9A);
        TileAreas.intConstants[51] = (0x99 ^ 0xBF);
        TileAreas.intConstants[52] = (111 + 73 - 103 + 109 ^ 10 + 122 - 49 + 70);
        TileAreas.intConstants[53] = (0x4B ^ 0x63);
    }

    private static void initEncryptedStrings() {
        (TileAreas.encryptedStrings = new String[TileAreas.intConstants[53]])[TileAreas.intConstants[10]] = decodeXorString("", "");
        TileAreas.encryptedStrings[TileAreas.intConstants[4]] = decodeXorString("", "");
        TileAreas.encryptedStrings[TileAreas.intConstants[11]] = decryptWithDigestKey("", "");
        TileAreas.encryptedStrings[TileAreas.intConstants[6]] = decodeXorString("", "");
        TileAreas.encryptedStrings[TileAreas.intConstants[7]] = decodeXorString("", "");
        TileAreas.encryptedStrings[TileAreas.intConstants[0]] = decodeXorString("", "");
        TileAreas.encryptedStrings[TileAreas.intConstants[23]] = decryptDes("", "");
        TileAreas.encryptedStrings[TileAreas.intConstants[24]] = decodeXorString("", "");
        TileAreas.encryptedStrings[TileAreas.intConstants[9]] = decryptDes("", "");
        TileAreas.encryptedStrings[TileAreas.intConstants[25]] = decryptDes("", "");
        TileAreas.encryptedStrings[TileAreas.intConstants[26]] = decryptDes("", "");
        TileAreas.encryptedStrings[TileAreas.intConstants[3]] = decryptWithDigestKey("", "");
        TileAreas.encryptedStrings[TileAreas.intConstants[27]] = decryptWithDigestKey("", "");
        TileAreas.encryptedStrings[TileAreas.intConstants[28]] = decodeXorString("", "");
        TileAreas.encryptedStrings[TileAreas.intConstants[29]] = decryptWithDigestKey("", "");
        TileAreas.encryptedStrings[TileAreas.intConstants[30]] = decryptWithDigestKey("", "");
        TileAreas.encryptedStrings[TileAreas.intConstants[31]] = decodeXorString("", "");
        TileAreas.encryptedStrings[TileAreas.intConstants[32]] = decryptWithDigestKey("", "");
        TileAreas.encryptedStrings[TileAreas.intConstants[1]] = decodeXorString("", "");
        TileAreas.encryptedStrings[TileAreas.intConstants[33]] = decryptDes("", "");
        TileAreas.encryptedStrings[TileAreas.intConstants[34]] = decryptDes("", "");
        TileAreas.encryptedStrings[TileAreas.intConstants[35]] = decodeXorString("", "");
        TileAreas.encryptedStrings[TileAreas.intConstants[36]] = decryptDes("", "");
        TileAreas.encryptedStrings[TileAreas.intConstants[37]] = decryptDes("", "");
        TileAreas.encryptedStrings[TileAreas.intConstants[38]] = decryptDes("", "");
        TileAreas.encryptedStrings[TileAreas.intConstants[39]] = decodeXorString("", "");
        TileAreas.encryptedStrings[TileAreas.intConstants[40]] = decodeXorString("", "");
        TileAreas.encryptedStrings[TileAreas.intConstants[41]] = decryptDes("", "");
        TileAreas.encryptedStrings[TileAreas.intConstants[42]] = decodeXorString("", "");
        TileAreas.encryptedStrings[TileAreas.intConstants[43]] = decryptDes("", "");
        TileAreas.encryptedStrings[TileAreas.intConstants[44]] = decryptWithDigestKey("", "");
        TileAreas.encryptedStrings[TileAreas.intConstants[45]] = decryptDes("", "");
        TileAreas.encryptedStrings[TileAreas.intConstants[22]] = decodeXorString("", "");
        TileAreas.encryptedStrings[TileAreas.intConstants[46]] = decryptWithDigestKey("", "");
        TileAreas.encryptedStrings[TileAreas.intConstants[47]] = decodeXorString("", "");
        TileAreas.encryptedStrings[TileAreas.intConstants[48]] = decryptWithDigestKey("", "");
        TileAreas.encryptedStrings[TileAreas.intConstants[49]] = decryptDes("", "");
        TileAreas.encryptedStrings[TileAreas.intConstants[50]] = decryptDes("", "");
        TileAreas.encryptedStrings[TileAreas.intConstants[51]] = decodeXorString("", "");
        TileAreas.encryptedStrings[TileAreas.intConstants[52]] = decryptDes("", "");
    }

    // Base64-decodes the text, then XORs each char with the repeating key.
    private static String decodeXorString(String original, final String key) {
        original = new String(Base64.getDecoder().decode(original.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder builder = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        int keyIdx = TileAreas.intConstants[10];
        for (final char c : original.toCharArray()) {
            builder.append((char)(c ^ keyChars[keyIdx % keyChars.length]));
            ++keyIdx;
        }
        return String.valueOf(builder);
    }

    // Decrypts Base64 text with a key derived from the digest of the secret; null on failure.
    private static String decryptWithDigestKey(final String text, final String secretKey) {
        try {
            final MessageDigest digest = MessageDigest.getInstance("");
            final SecretKeySpec secret = new SecretKeySpec(digest.digest(secretKey.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher cipher = Cipher.getInstance("");
            cipher.init(TileAreas.intConstants[11], secret);
            return new String(cipher.doFinal(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // DES-decrypts Base64 text using the first eight digest bytes of the secret as key; null on failure.
    private static String decryptDes(final String text, final String secretKey) {
        try {
            final SecretKeySpec secret = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(secretKey.getBytes(StandardCharsets.UTF_8)), TileAreas.intConstants[9]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(TileAreas.intConstants[11], secret);
            return new String(cipher.doFinal(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean isLess(final int n, final int n2) {
        return n < n2;
    }

    private static boolean isNull(final Object o) {
        return o == null;
    }

    private static boolean isGreater(final int n, final int n2) {
        return n > n2;
    }

    static {
        initIntConstants();
        initEncryptedStrings();
        TileAreas.BLOCKING_AREA_NPC = TileAreas.intConstants[12];
        TileAreas.TRACKED_GRAPHIC = TileAreas.intConstants[13];
        TileAreas.TRACKED_ANIMATION = TileAreas.intConstants[14];
        TileAreas.constantFour = TileAreas.intConstants[15];
        TileAreas.TIMED_GRAPHIC = TileAreas.intConstants[16];
        TileAreas.TRACKED_PROJECTILE = TileAreas.intConstants[17];
        TileAreas.POINT_CLEAR_GRAPHIC = TileAreas.intConstants[18];
        TileAreas.BORDER_NPC_FIRST = TileAreas.intConstants[19];
        TileAreas.BORDER_NPC_SECOND = TileAreas.intConstants[20];
        TileAreas.BORDER_NPC_THIRD = TileAreas.intConstants[21];
        TileAreas.lootNames = Arrays.asList(TileAreas.encryptedStrings[TileAreas.intConstants[10]], TileAreas.encryptedStrings[TileAreas.intConstants[4]], TileAreas.encryptedStrings[TileAreas.intConstants[11]], TileAreas.encryptedStrings[TileAreas.intConstants[6]], TileAreas.encryptedStrings[TileAreas.intConstants[7]], TileAreas.encryptedStrings[TileAreas.intConstants[0]], TileAreas.encryptedStrings[TileAreas.intConstants[23]], TileAreas.encryptedStrings[TileAreas.intConstants[24]], TileAreas.encryptedStrings[TileAreas.intConstants[9]], TileAreas.encryptedStrings[TileAreas.intConstants[25]], TileAreas.encryptedStrings[TileAreas.intConstants[26]], TileAreas.encryptedStrings[TileAreas.intConstants[3]], TileAreas.encryptedStrings[TileAreas.intConstants[27]], TileAreas.encryptedStrings[TileAreas.intConstants[28]], TileAreas.encryptedStrings[TileAreas.intConstants[29]], TileAreas.encryptedStrings[TileAreas.intConstants[30]], TileAreas.encryptedStrings[TileAreas.intConstants[31]], TileAreas.encryptedStrings[TileAreas.intConstants[32]], TileAreas.encryptedStrings[TileAreas.intConstants[1]], TileAreas.encryptedStrings[TileAreas.intConstants[33]], TileAreas.encryptedStrings[TileAreas.intConstants[34]], TileAreas.encryptedStrings[TileAreas.intConstants[35]], TileAreas.encryptedStrings[TileAreas.intConstants[36]], TileAreas.encryptedStrings[TileAreas.intConstants[37]], TileAreas.encryptedStrings[TileAreas.intConstants[38]], TileAreas.encryptedStrings[TileAreas.intConstants[39]], TileAreas.encryptedStrings[TileAreas.intConstants[40]], TileAreas.encryptedStrings[TileAreas.intConstants[41]], TileAreas.encryptedStrings[TileAreas.intConstants[42]], TileAreas.encryptedStrings[TileAreas.intConstants[43]], TileAreas.encryptedStrings[TileAreas.intConstants[44]], TileAreas.encryptedStrings[TileAreas.intConstants[45]]);
        TileAreas.ironmanLootNames = Arrays.asList(TileAreas.encryptedStrings[TileAreas.intConstants[22]], TileAreas.encryptedStrings[TileAreas.intConstants[46]]);
        TileAreas.nameTableC = Arrays.asList(TileAreas.encryptedStrings[TileAreas.intConstants[47]], TileAreas.encryptedStrings[TileAreas.intConstants[48]], TileAreas.encryptedStrings[TileAreas.intConstants[49]], TileAreas.encryptedStrings[TileAreas.intConstants[50]], TileAreas.encryptedStrings[TileAreas.intConstants[51]], TileAreas.encryptedStrings[TileAreas.intConstants[52]]);
    }
}
