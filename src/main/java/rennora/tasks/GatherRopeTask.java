package rennora.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.rennora.SquireRennora;
import gg.normetro.rennora.SquireRennoraConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.TileObject;

@TaskDesc(
    name = "Gathering rope",
    priority = 100,
    blocking = true
)
public class GatherRopeTask extends BaseRennoraTask {
    static {
        initInts();
        initStrings();
    }

    @Inject
    protected GatherRopeTask(RennoraContext context, SquireRennoraConfig config, Client client, SquireRennora rennora) {
        super(context, config, client, rennora);
    }

    @Override
    public boolean performAction() {
        RennoraSpots spots = this.context.getSpots();
        TileObject rope = spots.findRope();
        if (isNonNull(rope) && !this.plugin.needsToWalk(rope)) {
            rope.interact(stringArray[intArray[1]]);
            return intArray[0] != 0;
        }
        this.plugin.walkTo(spots.getPlayerPoint());
        return intArray[1] != 0;
    }

    private static boolean isNonNull(Object object) {
        return object != null;
    }

    private static void initInts() {
        intArray = new int[3];
        intArray[0] = " ".length();
        intArray[1] = (0x1d ^ 0xb) & ~(0x75 ^ 0x63);
        intArray[2] = "  ".length();
    }

    @Override
    public boolean isActionNeeded() {
        return (!this.context.hasRope() ? intArray[0] : intArray[1]) != 0;
    }

    private static void initStrings() {
        stringArray = new String[intArray[0]];
        stringArray[intArray[1]] = GatherRopeTask.decrypt("", "");
    }

    // Decodes an obfuscated string constant; returns null if decoding fails.
    private static String decrypt(String encoded, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(intArray[2], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    private static String[] stringArray;

    private static int[] intArray;
}
