package gg.normetro.rennora;

import java.awt.image.BufferedImage;
import java.util.List;

import net.runelite.api.GameObject;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Skill;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.ui.overlay.OverlayManager;
import net.runelite.client.ui.overlay.OverlayPanel;

import rennora.tasks.RennoraContext;

/**
 * Plays the host through a game: the cove, then the boat. Arguments set config items, e.g. solo=true numberOfFish=12.
 * Prints after each tick the current task and the new lines of the action log, then draws the info box.
 */
public class RennoraExample
{
	public static void main(String[] args) throws Exception
	{
		RennoraHost host = new RennoraHost();
		for (String arg : args)
		{
			String[] item = arg.split("=", 2);
			host.config(item[0], item[1]);
		}
		RennoraContext context = host.injector.getInstance(RennoraContext.class);
		OverlayManager overlays = host.injector.getInstance(OverlayManager.class);
		List<String> log = host.client.actionLog;

		System.out.println("-- the cove");
		host.player(3138, 2840);
		host.object(new TileObject(41305, "Ladder", new WorldPoint(3135, 2840, 0), "Climb"));
		host.client.levels.put(Skill.FISHING, 70);
		host.client.inventory.add(new Item(954, "Rope"));
		host.client.equipment.add(new Item(311, "Harpoon"));
		host.items(10, 25564, "Raw harpoonfish");
		host.storm(80, 100);

		NPC pool = null;
		for (int tick = 1, printed = 0; tick <= 24; tick++)
		{
			if (tick == 3)
			{
				System.out.println("-- on the boat");
				WorldPoint origin = new WorldPoint(9400, 2650, 0);
				WorldPoint hook = origin.dx(-23).dy(-19);
				host.client.objects.clear();
				host.player(9396, 2652);
				host.boat(origin, false);
				host.object(new GameObject(41006, "Storm cloud", hook.dx(-4).dy(2), 2, 2));
				host.npc(8643, "Fire", origin.dx(-1).dy(-4), "Douse");
				host.npc(10565, "Fishing spot", hook.dx(-1).dy(1), "Harpoon");
				host.npc(10569, "Fishing spot", hook.dx(1).dy(-1), "Harpoon");
			}
			else if (tick == 6)
			{
				pool = host.npc(10571, "Spirit pool", context.getSpots().getHarpoonPoint(), "Harpoon");
			}
			else if (tick == 9)
			{
				host.client.npcs.remove(pool);
			}
			host.tick();
			String task = host.plugin.getManager().getCurrentTask();
			if ("Fishing".equals(task))
			{
				host.items(1, 25564, "Raw harpoonfish");
			}
			System.out.println("tick " + tick + ": " + task);
			for (; printed < log.size(); printed++)
			{
				System.out.println("  " + log.get(printed));
			}
		}

		for (OverlayPanel overlay : overlays.getOverlays())
		{
			try
			{
				System.out.println("info box drawn: " + overlay.render(new BufferedImage(300, 200, BufferedImage.TYPE_INT_ARGB).createGraphics()));
			}
			catch (RuntimeException e)
			{
				System.out.println("info box failed: " + e);
			}
		}
		host.plugin.shutDown();
		System.out.println("stopped; overlays left: " + overlays.getOverlays().size());
	}
}
