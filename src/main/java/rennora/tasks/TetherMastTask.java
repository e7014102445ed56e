package rennora.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.rennora.SquireRennora;
import gg.normetro.rennora.SquireRennoraConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.TileObject;

@TaskDesc(name = "Tethering to mast", priority = Integer.MAX_VALUE - 1, blocking = true)
public class TetherMastTask extends Task {
    private final RennoraContext context;
    private final SquireRennoraConfig config;
    private final SquireRennora plugin;
    private static final String[] ACTIONS;

    @Override
    public boolean run() {
        if (!context.isGameRunning()) {
            return false;
        }

        if (context.isBusy()) {
            return false;
        }

        TileObject anchor = context.getSpots().findNearestAnchor();
        if (anchor == null) {
            return false;
        }

        if (plugin.findPathBlocker(anchor) != null) {
            return plugin.clearPathTo(anchor);
        }

        anchor.interact(ACTIONS[0]);
        return true;
    }

    @Inject
    public TetherMastTask(RennoraContext context, SquireRennoraConfig config, SquireRennora plugin) {
        this.context = context;
        this.config = config;
        this.plugin = plugin;
    }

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

    static {
        ACTIONS = new String[1];
        TetherMastTask.ACTIONS[0] = decryptDes("Bh4ocm1eUsg=", "BLMWE");
    }
}
