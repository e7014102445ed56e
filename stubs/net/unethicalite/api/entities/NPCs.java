// Stand-in of the host (RuneLite + Unethicalite), not its code: the scene is filled by whoever plays the host.
package net.unethicalite.api.entities;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class NPCs
{
	public static List<NPC> getAll(Predicate<NPC> filter)
	{
		return Static.getClient().npcs.stream().filter(filter).collect(Collectors.toList());
	}

	public static NPC getNearest(WorldPoint to, Predicate<NPC> filter)
	{
		return getAll(filter).stream().min(Comparator.comparingInt(n -> n.distanceTo(to))).orElse(null);
	}

	public static NPC getNearest(WorldPoint to, int... ids)
	{
		return getNearest(to, n -> Arrays.stream(ids).anyMatch(id -> id == n.getId()));
	}

	public static NPC getNearest(Predicate<NPC> filter)
	{
		return getNearest(Players.getLocal().getWorldLocation(), filter);
	}
}
