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

@TaskDesc(name = "Repairing mast", priority = Integer.MAX_VALUE, blocking = true)
public class RepairMastTask extends BaseRennoraTask {
    private static final String[] ACTIONS;

    // Decrypts a Base64 string with DES, keyed by the first 8 bytes of the key's MD5
    private static String decryptDes(String arg, String arg2) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(arg2.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher instance = Cipher.getInstance("DES");
            instance.init(Cipher.DECRYPT_MODE, secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(arg.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public boolean isActionNeeded() {
        TileObject mast = context.getMastObject();
        return !context.isMastBroken() && mast != null && context.hasHarpoon() && !(mast.distanceTo(Players.getLocal()) > 5)
                || context.isGameRunning();
    }

    @Override
    public boolean performAction() {
        Player player = Players.getLocal();
        TileObject mast = TileObjects.getNearest(o -> o.hasAction(ACTIONS[1]) && o.distanceTo(player) < 15);
        if (mast == null) {
            return false;
        }

        if (plugin.isPathBlocked(mast)) {
            return plugin.clearPathTo(mast);
        }

        mast.interact(ACTIONS[0]);
        return true;
    }

    @Inject
    protected RepairMastTask(RennoraContext ctx, SquireRennoraConfig config, Client client, SquireRennora plugin) {
        super(ctx, config, client, plugin);
    }

    // Decrypts a Base64 string with Blowfish, keyed by the key's MD5
    private static String decryptBlowfish(String arg, String arg2) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(arg2.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher instance = Cipher.getInstance("Blowfish");
            instance.init(Cipher.DECRYPT_MODE, secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(arg.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    static {
        ACTIONS = new String[2];
        RepairMastTask.ACTIONS[0] = decryptDes("M4rs0nu995A=", "otgqP");
        RepairMastTask.ACTIONS[1] = decryptBlowfish("ewbUeJDyVUg=", "xsjSr");
    }
}
