package rennora.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.rennora.SquireRennora;
import gg.normetro.rennora.SquireRennoraConfig;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.runelite.api.Client;
import net.unethicalite.api.items.Inventory;

@TaskDesc(
    name = "Rid extras",
    priority = 50
)
public class RidExtrasTask extends BaseRennoraTask {
    private static int[] intArray;

    @Inject
    protected RidExtrasTask(RennoraContext context, SquireRennoraConfig config, Client client, SquireRennora rennora) {
        super(context, config, client, rennora);
    }

    @Override
    public boolean performAction() {
        if (RidExtrasTask.isGreater(Inventory.getCount(new int[]{intArray[2]}), intArray[0])) {
            Inventory.getFirst(new int[]{intArray[2]}).interact(stringArray[intArray[1]]);
            return intArray[0] != 0;
        }
        if (RidExtrasTask.isGreater(this.context.getBucketCount(), config.numberOfBuckets())) {
            Inventory.getFirst(new int[]{intArray[3]}).interact(stringArray[intArray[0]]);
        }
        return intArray[1] != 0;
    }

    private static void initInts() {
        intArray = new int[5];
        intArray[0] = " ".length();
        intArray[1] = (0xb2 ^ 0xaf) & ~(0x29 ^ 0x34);
        intArray[2] = -(~0x180a & 0x784f) & (~0x1000 & 0x73fe);
        intArray[3] = ~0x6170 & 0x6fff;
        intArray[4] = "  ".length();
    }

    private static void initStrings() {
        stringArray = new String[intArray[4]];
        stringArray[intArray[1]] = RidExtrasTask.decrypt("", "");
        stringArray[intArray[0]] = RidExtrasTask.decrypt("", "");
    }

    private static boolean isAtMost(int n, int n2) {
        return n <= n2;
    }

    @Override
    public boolean isActionNeeded() {
        return (RidExtrasTask.isAtMost(Inventory.getCount(new int[]{intArray[2]}), intArray[0]) && !RidExtrasTask.isGreater(this.context.getBucketCount(), config.numberOfBuckets()) ? intArray[1] : intArray[0]) != 0;
    }

    static {
        initInts();
        RidExtrasTask.initStrings();
    }

    private static boolean isGreater(int n, int n2) {
        return n > n2;
    }

    // Decodes an obfuscated string constant by XOR with the key.
    private static String decrypt(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder stringBuilder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = intArray[1];
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int i = intArray[1];
        while (RidExtrasTask.isLess(i, length)) {
            char c = chars[i];
            stringBuilder.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
            ++i;
        }
        return String.valueOf(stringBuilder);
    }

    private static boolean isLess(int n, int n2) {
        return n < n2;
    }

    private static String[] stringArray;
}
