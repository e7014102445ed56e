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
import net.runelite.api.NPC;
import net.unethicalite.api.entities.NPCs;

@TaskDesc(name = "Handling fires", priority = 20, blocking = true)
public class HandleFiresTask extends BaseRennoraTask {
    private static String[] stringTable = new String[2];

    static {
        stringTable[0] = decryptDes("", "");
        stringTable[1] = decryptDes("", "");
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

    @Inject
    protected HandleFiresTask(RennoraContext context, SquireRennoraConfig config, Client client, SquireRennora plugin) {
        super(context, config, client, plugin);
    }

    @Override
    public boolean isActionNeeded() {
        return context.getFireCount() > 1 && plugin.getEnergy() > 35 && context.isFireFightingEnabled();
    }

    @Override
    public boolean performAction() {
        final NPC nearest = NPCs.getNearest(context.getArea().getCenter(), t -> t.getId() == 8643 && t.hasAction(stringTable[1]));
        if (nearest == null) {
            return false;
        }
        // fires too far from the area center are not handled
        if (nearest.distanceTo(context.getArea().getCenter()) > 3) {
            context.setFireFightingEnabled(false);
            return false;
        }
        if (plugin.needsToWalk(nearest)) {
            System.out.println(stringTable[0]);
            plugin.walkTo(nearest);
            return true;
        }
        context.interactWith(nearest, stringTable[1]);
        return true;
    }
}
