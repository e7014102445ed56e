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

@TaskDesc(name = "Filling empty buckets", priority = 10, blocking = true)
public class FillEmptyBucketsTask extends BaseRennoraTask {
    // countdown started after interacting with the nearby object
    private int waitTicks = 0;
    private static String[] stringTable = new String[9];

    static {
        stringTable[0] = decryptWithHashedKey("", "");
        stringTable[1] = decryptWithHashedKey("", "");
        stringTable[2] = decryptDes("", "");
        stringTable[3] = decryptDes("", "");
        stringTable[4] = decryptWithHashedKey("", "");
        stringTable[5] = xorDecode("", "");
        stringTable[6] = xorDecode("", "");
        stringTable[7] = decryptWithHashedKey("", "");
        stringTable[8] = decryptDes("", "");
    }

    // decrypts a Base64 string with a key derived from the digest of the given key
    private static String decryptWithHashedKey(final String encrypted, final String key) {
        try {
            final SecretKeySpec secretKey = new SecretKeySpec
                    (MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptDes(final String encrypted, final String key) {
        try {
            final SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf
                    (MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String xorDecode(String encoded, final String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder result = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (final char c : encoded.toCharArray()) {
            result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(result);
    }

    @Inject
    protected FillEmptyBucketsTask(RennoraContext context, SquireRennoraConfig config, Client client, SquireRennora plugin) {
        super(context, config, client, plugin);
    }

    @Override
    public boolean isActionNeeded() {
        if (context.isGameRunning() && !context.isBusy()
                && Inventory.contains(i -> i.getName().contains(stringTable[7]) && !i.hasAction(stringTable[8]))) {
            // nothing to do while either of these items is held
            if (!Inventory.contains(25565, 25564)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean performAction() {
        Player player = Players.getLocal();
        if (waitTicks > 0) {
            if (player != null && player.isMoving()) {
                return true;
            }
            waitTicks--;
            if (!Inventory.contains(i -> i.getName().contains(stringTable[5]) && !i.hasAction(stringTable[6]))) {
                waitTicks = 0;
                return false;
            }
            return true;
        }
        TileObject puddle = TileObjects.getNearest(o -> o.getName().contains(stringTable[3])
                && o.hasAction(stringTable[4])
                && o.getWorldLocation().distanceTo(context.getArea().getCenter()) < 12);
        if (puddle != null) {
            if (plugin.needsToWalk(puddle)) {
                return plugin.walkTo(puddle);
            }
            puddle.interact(stringTable[0]);
            waitTicks = Inventory.getAll(i -> i.getName().contains(stringTable[1])
                    && !i.hasAction(stringTable[2])).size() * 2;
            return true;
        }
        return true;
    }
}
