/*
 * Interacts with the nearest matching object once the local player is outside an instanced region,
 * carries a required item and stands still at or below a fixed reference object's x coordinate,
 * then waits for movement and a matching inventory item to clear. Every name and action it matches
 * on comes from a static string table filled once at class load by three decoding helpers.
 */
package rennora.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.rennora.SquireRennora;
import gg.normetro.rennora.SquireRennoraConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

@TaskDesc(
        name = "Boarding ship",
        priority = 10,
        blocking = true
)

public class BoardingShipTask extends RennoraTask {

    /**
     * Reset to 0 whenever the required item is missing from the inventory.
     */
    private int finished = 0;

    @Inject
    protected BoardingShipTask(RennoraContext ctx, SquireRennoraConfig cfg, Client client, SquireRennora plugin) {
        super(ctx, cfg, client, plugin);
    }

    /**
     * Returns true only on the call that issues the interaction; each failed precondition returns
     * false.
     */
    @Override
    public boolean boardShip() {
        Player me = Players.getLocal();
        if (isNull(me)) return false;
        if (Static.getClient().isInInstancedRegion()) return false;
        // Without the item named by constant 0 nothing else is checked.
        if (!Inventory.contains(stringConstants[0])) {
            finished = 0;
            return false;
        }

        // Picks the nearest object whose name contains constant 4 and which offers action constant
        // 5.
        TileObject boardingObject = TileObjects.getNearest(obj -> obj.getName().contains(stringConstants[4])
                && obj.hasAction(stringConstants[5]));
        if (isNull(boardingObject)) return false;

        // object on a fixed tile, used as the reference x position
        TileObject referenceObject = TileObjects.getFirstAt(3135, 2840, 0, 41305);
        if (isNull(referenceObject)) return false;

        // For example, a stationary player at x 3130 against a reference x of 3135 interacts,
        // while x 3136 returns false.
        if (isLessOrEqual(me.getWorldLocation().getX(), referenceObject.getWorldLocation().getX())
                && !me.isMoving()) {
            boardingObject.interact(stringConstants[1]);

            // keep waiting while moving or while a matching item is in the inventory
            sleepWhile(3, () ->
                    !(!me.isMoving() &&
                            !Inventory.contains(item ->
                                    item.getName().contains(stringConstants[2]) &&
                                            !item.hasAction(stringConstants[3])
                            ))
            );
            return true;
        }
        return false;
    }

    /**
     * Filled by the static block at class load and shared by every instance; a slot holds null
     * when its decryption throws.
     */
    private static String[] stringConstants;

    static {
        initStrings();
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    private static boolean isLessOrEqual(int a, int b) {
        return a <= b;
    }

    /**
     * Slots 0 to 5 are exactly the indices read by boardShip.
     */
    private static void initStrings() {
        stringConstants = new String[6];
        stringConstants[0] = decryptAes("", "");
        stringConstants[1] = decryptDes("", "");
        stringConstants[2] = xorDecode("", "");
        stringConstants[3] = decryptDes("", "");
        stringConstants[4] = decryptAes("", "");
        stringConstants[5] = decryptDes("", "");
    }

    /**
     * Hashes the password with the named digest to form the key, Base64-decodes the input,
     * decrypts and reads the bytes as UTF-8; any exception is printed and null is returned.
     */
    private static String decryptAes(String encoded, String password) {
        try {
            byte[] key = MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec secretKey = new SecretKeySpec(key, "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            byte[] encryptedData = Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8));
            return new String(cipher.doFinal(encryptedData), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Base64-decodes to text, then XORs each character with the key, cycling through it; with a
     * three-character key the fifth character uses key position 4 % 3 = 1.
     */
    private static String xorDecode(String encodedString, String key) {
        byte[] decodedBytes = Base64.getDecoder().decode(encodedString.getBytes(StandardCharsets.UTF_8));
        encodedString = new String(decodedBytes, StandardCharsets.UTF_8);

        StringBuilder decodedString = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;

        for (char encodedChar : encodedString.toCharArray()) {
            decodedString.append((char) (encodedChar ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }

        return String.valueOf(decodedString);
    }

    /**
     * Same flow as decryptAes, except that Arrays.copyOf keeps only the first 8 digest bytes,
     * padding with zeros if the digest is shorter.
     */
    private static String decryptDes(String encoded, String password) {
        try {
            byte[] key = MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(key, 8), "DES");  // 8 length key for DES
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            byte[] encryptedData = Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8));
            return new String(cipher.doFinal(encryptedData), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
