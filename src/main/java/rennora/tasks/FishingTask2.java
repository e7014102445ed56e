package rennora.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.rennora.SquireRennora;
import gg.normetro.rennora.SquireRennoraConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Set;
import java.util.function.Function;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.GameObject;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.widgets.Dialog;

@TaskDesc(name = "Fishing", priority = 7, blocking = true)
public class FishingTask2 extends BaseRennoraTask {
    @Inject
    protected FishingTask2(RennoraContext context, SquireRennoraConfig config, Client client, SquireRennora plugin) {
        super(context, config, client, plugin);
    }

    @Override
    public boolean isActionNeeded() {
        return !context.isPoolPhase() && this.plugin.getFishCount() < this.config.numberOfFish();
    }

    @Override
    public boolean performAction() {
        Player player = Players.getLocal();
        if (player == null) {
            return false;
        }
        RennoraSpots spots = this.context.getSpots();

        if (this.plugin.getLevel() < 2) {
            return false;
        }

        Function<NPC, Boolean> isValidSpot = npc -> this.plugin.isSafe(this.plugin.getStandingPoint(npc));

        TileObject cloud = TileObjects.getNearest(41006);
        if (cloud instanceof GameObject && ((GameObject) cloud).getWorldArea().contains(player.getWorldLocation()))
            System.out.println(LOG_MESSAGE);

        NPC spotNpc = null;

        if (this.plugin.getFishCount() < (this.config.numberOfFish() - 4)) {
            spotNpc = NPCs.getNearest(n -> n.getId() == 10569 &&
                    n.getWorldLocation().distanceTo(spots.getHookPoint()) <= 20
                    && isValidSpot.apply(n));
        }

        if (spotNpc == null) {
            spotNpc = NPCs.getNearest(n -> Set.of(10565, 10568, 10569).contains(n.getId()) &&
                    n.getWorldLocation().distanceTo(spots.getHookPoint()) <= 20
                    && isValidSpot.apply(n));
        }

        if (spotNpc == null) {
            return prepareFishing(spots);
        }

        if (this.plugin.isFishingAt(spotNpc) && this.plugin.isSafe(player.getWorldLocation())) {
            return true;
        }

        if ((player.getInteracting() instanceof NPC) && this.plugin.isSafe(player.getWorldLocation())) {
            if ((spotNpc.getId() != 10569 || player.getInteracting().getId() == 10569) && !Dialog.isOpen()) {
                return true;
            }
        }
        spotNpc.interact(INTERACT_ACTION);
        return true;
    }
    public boolean prepareFishing(RennoraSpots spots) {
        if (this.plugin.isCloseTo(spots.getHarpoonPoint())) {
            return this.plugin.waitAt(spots.getHarpoonPoint());
        }
        this.plugin.walkTo(spots.getHarpoonPoint());
        return true;
    }

    private static final String INTERACT_ACTION;
    private static final String LOG_MESSAGE;

    static {
        LOG_MESSAGE = decodeXor("", "");
        INTERACT_ACTION = decrypt("", "");
    }

    // Base64-decodes the input and XORs it with the repeating key.
    private static String decodeXor(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (char c : encoded.toCharArray()) {
            builder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(builder);
    }

    // Decrypts a Base64 payload with a key derived from a digest of the given key.
    private static String decrypt(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(
                    MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
