// Stand-in of the host (RuneLite + Unethicalite), not its code: the scene is filled by whoever plays the host.
package net.unethicalite.api.items;

import java.util.Arrays;
import net.unethicalite.client.Static;

public class Equipment
{
	public static boolean contains(int... ids)
	{
		return Static.getClient().equipment.stream().anyMatch(i -> Arrays.stream(ids).anyMatch(id -> id == i.getId()));
	}
}
