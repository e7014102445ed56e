// Stand-in of the host (RuneLite + Unethicalite), not its code: the scene is filled by whoever plays the host.
package net.unethicalite.api.entities;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class TileObjects
{
	public static List<TileObject> getAll(int... ids)
	{
		return Static.getClient().objects.stream()
			.filter(o -> Arrays.stream(ids).anyMatch(id -> id == o.getId()))
			.collect(Collectors.toList());
	}

	public static TileObject getFirstAt(WorldPoint point, Predicate<TileObject> filter)
	{
		return Static.getClient().objects.stream()
			.filter(o -> o.getWorldLocation().equals(point) && filter.test(o))
			.findFirst().orElse(null);
	}

	public static TileObject getFirstAt(int x, int y, int plane, int... ids)
	{
		return getFirstAt(new WorldPoint(x, y, plane), o -> Arrays.stream(ids).anyMatch(id -> id == o.getId()));
	}

	public static TileObject getNearest(Predicate<TileObject> filter)
	{
		WorldPoint from = Players.getLocal().getWorldLocation();
		return Static.getClient().objects.stream().filter(filter)
			.min(Comparator.comparingInt(o -> o.distanceTo(from))).orElse(null);
	}

	public static TileObject getNearest(int... ids)
	{
		return getNearest(o -> Arrays.stream(ids).anyMatch(id -> id == o.getId()));
	}
}
