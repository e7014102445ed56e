package rennora.tasks;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.rennora.SquireRennora;

import java.time.Duration;
import java.time.Instant;

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;

/** What the tasks know of the game: the boat's work area, its phase and the player's counts. */
@Singleton
public class RennoraContext {
    private static final String EXIT_ACTION = "Forfeit";
    private static final String CRATE_ACTION = "Fill";
    private static final int SPIRIT_POOL = 10571;
    private static final int FIRE = 8643;
    private static final int ROPE = 954;
    private static final int BUCKET = 3727;
    private static final int[] HARPOONS = {311, 10129, 21028, 21031, 23762};
    /** Tiles of deck on each side of the origin. */
    private static final int DECK_RADIUS = 12;
    /** Essence, in percent, under which solo harpooning stops in phase one and in phase two. */
    private static final int PHASE_ONE_LIMIT = 65;
    private static final int PHASE_TWO_LIMIT = 30;

    @Inject
    private Client client;
    @Inject
    private SquireRennora plugin;

    private RennoraSpots spots;
    private WorldArea area;
    private boolean poolPhase;
    private int phase;
    private boolean harpooning;
    private boolean fireFightingEnabled = true;
    private boolean soloPending;
    private int games;
    private int fishCaught;
    private int rawFishHeld;

    /** Forgets the last game. */
    public void refresh() {
        spots = null;
        area = null;
        poolPhase = false;
        phase = 0;
        harpooning = false;
        resetState();
    }

    /** Counts the fish caught and, in the instance, finds the work area once and follows the pool's phases. */
    public void update() {
        Player local = Players.getLocal();
        if (local == null) {
            return;
        }
        int rawFish = plugin.getRawFishCount();
        if (rawFish > rawFishHeld) {
            fishCaught += rawFish - rawFishHeld;
        }
        rawFishHeld = rawFish;
        if (!client.isInInstancedRegion()) {
            return;
        }
        if (spots == null) {
            NPC exit = NPCs.getNearest(npc -> npc.hasAction(EXIT_ACTION));
            NPC crate = NPCs.getNearest(npc -> npc.hasAction(CRATE_ACTION));
            if (exit == null || crate == null) {
                return;
            }
            WorldPoint origin = exit.getWorldLocation();
            spots = new RennoraSpots(origin, local.getWorldLocation(), origin.getX() < crate.getWorldLocation().getX());
            area = new WorldArea(origin.dx(-DECK_RADIUS).dy(-DECK_RADIUS), 2 * DECK_RADIUS + 1, 2 * DECK_RADIUS + 1);
            games++;
        }
        boolean poolUp = NPCs.getNearest(npc -> npc.getId() == SPIRIT_POOL) != null;
        if (poolUp && !poolPhase) {
            phase++;
            harpooning = true;
        }
        poolPhase = poolUp;
    }

    public RennoraSpots getSpots() {
        return spots;
    }

    public boolean isGameRunning() {
        return client.isInInstancedRegion() && spots != null;
    }

    public boolean isBusy() {
        Player local = Players.getLocal();
        return local != null && (local.isMoving() || local.isAnimating());
    }

    public WorldArea getArea() {
        return area;
    }

    public boolean isPoolPhase() {
        return poolPhase;
    }

    public int getPhase() {
        return phase;
    }

    public int getPhaseOneLimit() {
        return PHASE_ONE_LIMIT;
    }

    public int getPhaseTwoLimit() {
        return PHASE_TWO_LIMIT;
    }

    public boolean isHarpoonBlocked() {
        return !harpooning;
    }

    public void setHarpooning(boolean harpooning) {
        this.harpooning = harpooning;
    }

    /** Puts the flags of a phase back. */
    public void resetState() {
        fireFightingEnabled = true;
        soloPending = false;
    }

    public boolean hasHarpoon() {
        return Inventory.contains(HARPOONS) || Equipment.contains(HARPOONS);
    }

    public boolean hasRope() {
        return Inventory.contains(ROPE);
    }

    public int getBucketCount() {
        return Inventory.getCount(BUCKET);
    }

    public int getFireCount() {
        return NPCs.getAll(npc -> npc.getId() == FIRE).size();
    }

    public boolean isFireFightingEnabled() {
        return fireFightingEnabled;
    }

    public void setFireFightingEnabled(boolean fireFightingEnabled) {
        this.fireFightingEnabled = fireFightingEnabled;
    }

    public void setSoloPending(boolean soloPending) {
        this.soloPending = soloPending;
    }

    /** The mast or totem standing at the anchor point, or null. */
    public TileObject getMastObject() {
        return spots == null ? null : TileObjects.getFirstAt(spots.getAnchorPoint(), object -> true);
    }

    public boolean isMastBroken() {
        return getMastObject() == null;
    }

    public boolean interactWith(NPC npc, String action) {
        npc.interact(action);
        return true;
    }

    public ElapsedTimer getElapsedTimer() {
        return new ElapsedTimer(plugin.getStarted());
    }

    /** Games played. */
    public int getPrimaryCount() {
        return games;
    }

    /** Harpoonfish caught. */
    public int getSecondaryCount() {
        return fishCaught;
    }

    /** The storm's energy. */
    public int getDisplayValue() {
        return plugin.getEnergy();
    }

    public static class ElapsedTimer {
        private final Instant start;

        ElapsedTimer(Instant start) {
            this.start = start;
        }

        /** H:MM:SS since the start. */
        public String toElapsedString() {
            long seconds = Duration.between(start, Instant.now()).getSeconds();
            return String.format("%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
    }
}
