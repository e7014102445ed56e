// Stand-in of the host (RuneLite + Unethicalite), not its code: the scene is filled by whoever plays the host.
package net.unethicalite.api.items;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import net.runelite.api.Item;
import net.unethicalite.client.Static;

public class Inventory
{
	public static List<Item> getAll(Predicate<Item> filter)
	{
		return Static.getClient().inventory.stream().filter(filter).collect(Collectors.toList());
	}

	public static boolean contains(Predicate<Item> filter)
	{
		return !getAll(filter).isEmpty();
	}

	public static boolean contains(int... ids)
	{
		return getCount(ids) > 0;
	}

	public static boolean contains(String... names)
	{
		return contains(i -> Arrays.asList(names).contains(i.getName()));
	}

	public static int getCount(int... ids)
	{
		return getAll(i -> Arrays.stream(ids).anyMatch(id -> id == i.getId())).size();
	}

	public static Item getFirst(int... ids)
	{
		return getAll(i -> Arrays.stream(ids).anyMatch(id -> id == i.getId())).stream().findFirst().orElse(null);
	}
}
