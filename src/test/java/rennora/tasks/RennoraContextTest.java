package rennora.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import gg.normetro.rennora.RennoraHost;

import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;

import org.junit.Before;
import org.junit.Test;

public class RennoraContextTest {
    private static final WorldPoint ORIGIN = new WorldPoint(9400, 2650, 0);
    private RennoraHost host;
    private RennoraContext context;

    @Before
    public void setUp() throws Exception {
        host = new RennoraHost();
        context = host.injector.getInstance(RennoraContext.class);
    }

    @Test
    public void theWorkAreaIsOrientedByTheExitAndTheCrateAndFoundOnce() {
        host.player(9398, 2652);
        host.boat(ORIGIN, false);
        host.tick();
        host.player(9390, 2640);
        host.tick();

        RennoraSpots spots = context.getSpots();
        assertFalse(spots.isFlipped());
        assertEquals(new WorldPoint(9398, 2652, 0), spots.getPlayerPoint());
        assertEquals(ORIGIN, context.getArea().getCenter());
        assertEquals(ORIGIN.dx(-15).dy(-13), spots.getHarpoonPoint());
        assertEquals(ORIGIN.dx(-23).dy(-19), spots.getHookPoint());
        assertEquals(ORIGIN.dy(3), spots.getAnchorPoint());
        assertEquals(ORIGIN.dx(3).dy(5), spots.getRopePoint());
        assertEquals(1, context.getPrimaryCount());

        host.client.instanced = false;
        host.client.npcs.clear();
        host.tick();
        host.boat(ORIGIN, true);
        host.tick();

        spots = context.getSpots();
        assertTrue(spots.isFlipped());
        assertEquals(ORIGIN.dx(8).dy(15), spots.getHarpoonPoint());
        assertEquals(ORIGIN.dx(3).dy(21), spots.getHookPoint());
        assertEquals(ORIGIN.dy(-3), spots.getAnchorPoint());
        assertEquals(ORIGIN.dx(-3).dy(-5), spots.getRopePoint());
        assertEquals(2, context.getPrimaryCount());
    }

    @Test
    public void aPoolPhaseIsCountedOnceAndStartsHarpooning() {
        host.player(9398, 2652);
        host.boat(ORIGIN, false);
        host.tick();
        assertTrue(context.isHarpoonBlocked());

        NPC pool = host.npc(10571, "Spirit pool", ORIGIN.dx(-15).dy(-13));
        host.tick();
        host.tick();
        assertEquals(1, context.getPhase());
        assertFalse(context.isHarpoonBlocked());

        host.client.npcs.remove(pool);
        host.tick();
        assertFalse(context.isPoolPhase());
        host.client.npcs.add(pool);
        host.tick();
        assertEquals(2, context.getPhase());
    }

    @Test
    public void fishCaughtCountsOnlyRisesOfRawFishHeld() {
        host.player(3138, 2840);
        host.items(3, 25564, "Raw harpoonfish");
        host.tick();
        host.client.inventory.remove(0);
        host.tick();
        host.items(2, 25564, "Raw harpoonfish");
        host.tick();
        assertEquals(5, context.getSecondaryCount());
    }
}
