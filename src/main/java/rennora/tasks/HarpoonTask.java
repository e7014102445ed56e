package rennora.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.rennora.SquireRennora;
import gg.normetro.rennora.SquireRennoraConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Harpooning pools", priority = 600, blocking = true)
public class HarpoonTask extends BaseRennoraTask {
    private final Random random = new Random();
    private boolean resetPending = false;
    private int pendingCount;
    private int runThreshold;

    @Inject
    protected HarpoonTask(RennoraContext context, SquireRennoraConfig config, Client client, SquireRennora plugin) {
        super(context, config, client, plugin);
        this.runThreshold = this.random.nextInt(10) + 20;
    }

    @Override
    public boolean isActionNeeded() {
        if (this.context.isHarpoonBlocked() || !this.context.isPoolPhase() || !this.context.hasHarpoon()) {
            return false;
        } else if (this.config.solo()) {
            return !Inventory.contains(25565) && !Inventory.contains(25564);
        }
        return true;
    }

    @Override
    public boolean performAction() {
        WorldPoint harpoonPoint = this.context.getSpots().getHarpoonPoint();
        NPC harpoonSpot = NPCs.getNearest(harpoonPoint, SPOT_NPC_ID);
        NPC secondaryHarpoonSpot = NPCs.getNearest(harpoonPoint, SPOT_NPC_ID_SECONDARY);

        Player local = Players.getLocal();
        if (local == null) {
            return false;
        }

        if (!Movement.isRunEnabled() && (local.isMoving() || local.isAnimating()) && Movement.getRunEnergy() > this.runThreshold) {
            Movement.toggleRun();
            this.runThreshold = this.random.nextInt(10) + 20;
        }

        if (
            harpoonSpot == null &&
                secondaryHarpoonSpot == null &&
                local.distanceTo(harpoonPoint) > 5
        ) {
            return this.plugin.walkTo(harpoonPoint);
        }

        if (this.config.solo()) {
            NPC fire = NPCs.getNearest(n -> {
                if (n.getId() == FIRE_ID) {
                    return n.hasAction(REQUIRED_ACTION);
                }
                return false;
            });
            int essence = this.plugin.getEssence();
            if (fire == null) {
                int phase = this.context.getPhase();
                if (phase == 1 && essence < this.context.getPhaseOneLimit()) {
                    this.context.setHarpooning(false);
                    this.context.resetState();
                    this.resetPending = false;
                    return false;
                }

                if (phase == 2 && essence < this.context.getPhaseTwoLimit()) {
                    this.context.setHarpooning(false);
                    this.context.resetState();
                    this.resetPending = false;
                    return false;
                }
            }
        }

        if (harpoonSpot != null && harpoonSpot.equals(local.getInteracting())) {
            int anim = local.getAnimation();
            if (local.isAnimating() && anim != HARPOON_ANIM_A && anim != HARPOON_ANIM_B) {
                this.resetPending = true;
            }
            return false;
        }

        NPC closest = harpoonSpot != null ? harpoonSpot : secondaryHarpoonSpot;
        if (closest != null && local.distanceTo(closest) > 4) {
            if (Movement.shouldWalk()) {
                return this.plugin.walkTo(closest);
            }
            return true;
        }

        if (harpoonSpot == null) {
            if (this.resetPending) {
                this.context.setHarpooning(false);
                context.resetState();
                this.resetPending = false;
            }
            return false;
        }

        return this.context.interactWith(harpoonSpot, INTERACT_ACTION);
    }

    public static final int HARPOON_ANIM_A = 832;
    public static final int HARPOON_ANIM_B = 2771;
    private static final int FIRE_ID = 8643;
    private static final int SPOT_NPC_ID = 10571;
    private static final int SPOT_NPC_ID_SECONDARY = 10570;
    private static final String INTERACT_ACTION;
    private static final String REQUIRED_ACTION;

    static {
        INTERACT_ACTION = decryptDes("", "");
        REQUIRED_ACTION = decryptDes("", "");
    }

    // Decrypts a Base64 payload with a DES key taken from the first 8 bytes of a digest of the given key.
    private static String decryptDes(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(
                    Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES"
                );
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
