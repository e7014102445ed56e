package rennora.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import gg.normetro.rennora.RennoraHost;

import java.lang.reflect.Field;
import java.util.List;

import net.runelite.api.GameObject;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Skill;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;

import org.junit.Before;
import org.junit.Test;

/** One job each, through the plug-in as the host starts it; where a job's strings are hidden, the part it reaches. */
public class TasksTest {
    private static final WorldPoint ORIGIN = new WorldPoint(9400, 2650, 0);
    private RennoraHost host;
    private RennoraContext context;
    private List<String> log;

    @Before
    public void setUp() throws Exception {
        host = new RennoraHost();
        context = host.injector.getInstance(RennoraContext.class);
        log = host.client.actionLog;
    }

    /** On the boat with a rope, the work area found. */
    private void onBoat() {
        host.player(9398, 2652);
        host.client.inventory.add(new Item(954, "Rope"));
        host.boat(ORIGIN, false);
        host.tick();
        log.clear();
    }

    private String current() {
        return host.plugin.getManager().getCurrentTask();
    }

    @Test
    public void boardShipClicksTheLadderWestOfThePlayer_itsHiddenActionReadsNull() {
        host.player(3138, 2840);
        TileObject ladder = host.object(new TileObject(41305, "Ladder", new WorldPoint(3135, 2840, 0), "Climb"));
        host.tick();
        assertEquals(List.of("interact " + ladder + " null"), log);
        assertEquals("Boarding ship", current());
    }

    @Test
    public void boardingShipStopsAtTheInventoryCheckSinceTheItemNameIsHidden() {
        host.player(3134, 2840);
        host.object(new TileObject(41305, "Ladder", new WorldPoint(3135, 2840, 0), "Climb"));
        host.items(1, 3727, "Bucket");
        host.tick();
        assertEquals(List.of(), log);
        assertNull(current());
    }

    @Test
    public void repairMastDousesAFireInTheWayThenRepairsTheDamagedMast() throws Exception {
        onBoat();
        Field names = RepairMastTask.class.getDeclaredField("ACTIONS");
        names.setAccessible(true);
        String[] actions = (String[]) names.get(null);
        TileObject mast = host.object(new TileObject(41353, "Mast", ORIGIN.dx(4).dy(2), actions[1]));
        NPC fire = host.npc(8643, "Fire", ORIGIN.dx(1).dy(2), "Douse");

        host.tick();
        host.client.npcs.remove(fire);
        host.tick();

        assertEquals(List.of("interact " + fire + " Douse", "interact " + mast + " " + actions[0]), log);
        assertEquals("Repairing mast", current());
    }

    @Test
    public void tetherFindsNoAnchorSinceTheAnchorActionNamesAreHidden() {
        onBoat();
        host.object(new TileObject(41354, "Mast", context.getSpots().getAnchorPoint(), "Tether"));
        host.tick();
        assertNull(context.getSpots().findNearestAnchor());
        assertEquals(List.of(), log);
    }

    @Test
    public void fishingTakesTheDoubleSpotFirstAndNoSpotWhoseTileIsUnderTheCloud() {
        onBoat();
        host.client.levels.put(Skill.FISHING, 70);
        WorldPoint hook = context.getSpots().getHookPoint();
        NPC single = host.npc(10565, "Fishing spot", hook.dx(-1), "Harpoon");
        NPC doubleSpot = host.npc(10569, "Fishing spot", hook.dx(3), "Harpoon");
        host.tick();
        host.object(new GameObject(41006, "Storm cloud", host.plugin.getStandingPoint(doubleSpot), 1, 1));
        host.tick();
        assertEquals(List.of("interact " + doubleSpot + " null", "interact " + single + " null"), log);
        assertEquals("Fishing", current());
    }

    @Test
    public void harpoonWalksToTheSpiritPoolThenHarpoonsIt() {
        onBoat();
        host.items(1, 311, "Harpoon");
        NPC pool = host.npc(10571, "Spirit pool", context.getSpots().getHarpoonPoint(), "Harpoon");
        host.tick();
        host.tick();
        assertEquals(List.of("walk " + pool.getWorldLocation(), "interact " + pool + " null"), log);
        assertEquals("Harpooning pools", current());
    }

    @Test
    public void soloHarpooningStopsOnceEssenceFallsUnderThePhaseLimit() {
        host.config("solo", true);
        onBoat();
        host.client.equipment.add(new Item(21028, "Dragon harpoon"));
        host.storm(20, 90);
        NPC pool = host.npc(10571, "Spirit pool", context.getSpots().getHarpoonPoint(), "Harpoon");
        host.tick();
        host.storm(20, context.getPhaseOneLimit() - 1);
        host.tick();
        assertEquals(List.of("walk " + pool.getWorldLocation()), log);
        assertTrue(context.isHarpoonBlocked());
    }

    @Test
    public void gatherRopeWalksBackToTheWorkSpotSinceTheRopeFinderActionIsHidden() {
        onBoat();
        host.client.inventory.clear();
        host.player(9390, 2640);
        host.tick();
        assertEquals(List.of("walk " + context.getSpots().getPlayerPoint()), log);
    }

    @Test
    public void ridExtrasDropsASecondRopeThenBucketsOverTheSetNumber_actionsHiddenAsEmpty() {
        host.config("numberOfBuckets", 1);
        onBoat();
        host.items(1, 954, "Rope");
        host.tick();
        host.client.inventory.remove(1);
        host.items(2, 3727, "Bucket");
        host.tick();
        assertEquals(List.of("interact Rope(954) ", "interact Bucket(3727) "), log);
    }

    @Test
    public void handleFiresCountsTheFiresButDousesNoneSinceTheirActionIsHidden() {
        onBoat();
        host.storm(50, 100);
        host.npc(8643, "Fire", ORIGIN.dx(1), "Douse");
        host.npc(8643, "Fire", ORIGIN.dy(-1), "Douse");
        host.tick();
        assertEquals(2, context.getFireCount());
        assertTrue(context.isFireFightingEnabled());
        assertEquals(List.of(), log);
    }

    @Test
    public void fillEmptyBucketsStopsWithANullPointerOnItsHiddenItemName() {
        onBoat();
        FillEmptyBucketsTask task = host.injector.getInstance(FillEmptyBucketsTask.class);
        assertThrows(NullPointerException.class, task::run);
    }

    @Test
    public void specialAttackTurnsOnTheDragonHarpoonsSpecAtFullEnergyInAStrongStorm() {
        onBoat();
        host.client.equipment.add(new Item(21028, "Dragon harpoon"));
        host.storm(95, 100);
        host.client.specEnergy = 100;
        host.tick();
        assertTrue(host.client.specEnabled);
    }

    @Test
    public void cookFishWalksToTheShrineTileSinceTheShrineFinderActionIsHidden() {
        host.config("numberOfFish", 2);
        onBoat();
        host.items(2, 25564, "Raw harpoonfish");
        host.tick();
        assertEquals(List.of("walk " + context.getSpots().getHookPoint()), log);
        assertEquals("Cooking fish", current());
        log.clear();
        host.object(new GameObject(41006, "Storm cloud", context.getSpots().getHookPoint(), 1, 1));
        host.tick();
        assertEquals("in the cloud with no shrine found", List.of("walk " + context.getSpots().getHookPoint()), log);
    }
}
