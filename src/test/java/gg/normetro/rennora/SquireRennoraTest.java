package gg.normetro.rennora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import gg.normetro.rennora.overlay.RennoraInfoBox;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.List;

import net.runelite.api.GameObject;
import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.ui.overlay.OverlayManager;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.components.LayoutableRenderableEntity;
import net.runelite.client.ui.overlay.components.LineComponent;

import org.junit.Before;
import org.junit.Test;

import rennora.tasks.RennoraContext;

public class SquireRennoraTest
{
	private RennoraHost host;
	private List<OverlayPanel> overlays;

	@Before
	public void setUp() throws Exception
	{
		host = new RennoraHost();
		overlays = host.injector.getInstance(OverlayManager.class).getOverlays();
	}

	private void cove()
	{
		host.player(3138, 2840);
		host.object(new TileObject(41305, "Ladder", new WorldPoint(3135, 2840, 0), "Climb"));
	}

	@Test
	public void startAddsTheInfoBoxTicksRunTheTasksAndStopRemovesIt() throws Exception
	{
		assertTrue(overlays.get(0) instanceof RennoraInfoBox);
		cove();
		host.tick();
		assertEquals("Boarding ship", host.plugin.getManager().getCurrentTask());
		host.plugin.shutDown();
		assertEquals(List.of(), overlays);
	}

	@Test
	public void infoBoxShowsRunTimeAndCurrentTaskThenStopsOnItsHiddenFormatString()
	{
		cove();
		host.tick();
		Graphics2D graphics = new BufferedImage(300, 200, BufferedImage.TYPE_INT_ARGB).createGraphics();
		OverlayPanel box = overlays.get(0);

		assertThrows(NullPointerException.class, () -> box.render(graphics));
		List<LayoutableRenderableEntity> lines = box.getPanelComponent().getChildren();
		assertEquals(3, lines.size());
		assertTrue(((LineComponent) lines.get(1)).getRight().matches("0:00:0\\d"));
		assertEquals("Boarding ship", ((LineComponent) lines.get(2)).getRight());

		host.config("disablePaint", true);
		assertNull(box.render(graphics));
	}

	@Test
	public void noLocalPlayerOrNoLadderIsHarmless()
	{
		host.tick();
		host.player(3138, 2840);
		host.tick();
		assertEquals(List.of(), host.client.actionLog);
		assertNull(host.plugin.getManager().getCurrentTask());
	}

	@Test
	public void aStormCloudMakesTheTilesItCoversUnsafe()
	{
		host.player(0, 0);
		host.object(new GameObject(41006, "Storm cloud", new WorldPoint(10, 10, 0), 2, 2));
		assertFalse(host.plugin.isSafe(new WorldPoint(11, 11, 0)));
		assertTrue(host.plugin.isSafe(new WorldPoint(12, 10, 0)));
	}

	@Test
	public void aFireBlocksThePathOnlyOnTheLineToTheTarget()
	{
		host.player(0, 0);
		NPC target = host.npc(10571, "Spirit pool", new WorldPoint(4, 2, 0));
		NPC fire = host.npc(8643, "Fire", new WorldPoint(2, 3, 0), "Douse");
		assertNull(host.plugin.findPathBlocker(target));
		fire.location = new WorldPoint(1, 1, 0);
		assertSame(fire, host.plugin.findPathBlocker(target));
	}

	@Test
	public void energyAndEssenceAreReadFromTheStatusTextAndAreZeroWhenHidden()
	{
		host.storm(57, 43);
		assertEquals(57, host.injector.getInstance(RennoraContext.class).getDisplayValue());
		assertEquals(43, host.plugin.getEssence());
		host.client.widgets.get(437 << 16 | 35).hidden = true;
		assertEquals(0, host.plugin.getEnergy());
	}
}
