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
import net.unethicalite.client.Static;

@TaskDesc(
    name = "Boarding ship",
    priority = 10,
    blocking = true
)
public class BoardShipTask extends RennoraTask {
    @Inject
    protected BoardShipTask(RennoraContext context, SquireRennoraConfig config, Client client, SquireRennora rennora) {
        super(context, config, client, rennora);
    }

    static {
        initInts();
        initStrings();
    }

    private static void initStrings() {
        stringArray = new String[intArray[5]];
        stringArray[intArray[0]] = BoardShipTask.decrypt("", "");
        stringArray[intArray[3]] = BoardShipTask.decrypt("", "");
    }

    private static boolean isGreater(int n, int n2) {
        return n > n2;
    }

    // Decodes an obfuscated string constant; returns null if decoding fails.
    private static String decrypt(String encoded, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intArray[6]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intArray[5], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    private static String[] stringArray;

    private static int[] intArray;

    private static boolean isNull(Object object) {
        return object == null;
    }

    @Override
    public boolean boardShip() {
        Player player = Players.getLocal();
        if (BoardShipTask.isNull(player)) {
            return intArray[0] != 0;
        }
        if (Static.getClient().isInInstancedRegion()) {
            return intArray[0] != 0;
        }
        TileObject tileObject = TileObjects.getFirstAt(intArray[1], intArray[2], intArray[0], new int[]{intArray[4]});
        if (BoardShipTask.isNull(tileObject)) {
            return intArray[0] != 0;
        }
        if (BoardShipTask.isGreater(player.getWorldLocation().getX(), tileObject.getWorldLocation().getX()) && !player.isMoving()) {
            if (config.solo()) {
                tileObject.interact(stringArray[intArray[0]]);
                return intArray[3] != 0;
            }
            tileObject.interact(stringArray[intArray[3]]);
            return intArray[3] != 0;
        }
        return intArray[0] != 0;
    }

    private static void initInts() {
        intArray = new int[7];
        intArray[0] = (247 + 75 - 126 + 53 ^ 49 + 53 - 98 + 150) & (0x24 ^ 0x7b ^ (0xb4 ^ 0x88) ^ -" ".length());
        intArray[1] = ~0x3200 & 0x3e3f;
        intArray[2] = -(~0x803 & 0x7ce7) & (~0 & 0x7ffb);
        intArray[3] = " ".length();
        intArray[4] = ~0x1884 & 0xb9dd;
        intArray[5] = "  ".length();
        intArray[6] = 100 + 84 - 43 + 28 ^ 114 + 25 - -9 + 13;
    }
}
