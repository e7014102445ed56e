// Stand-in of the host (RuneLite + Unethicalite), not its code: the scene is filled by whoever plays the host.
package net.unethicalite.api.widgets;

import net.runelite.api.widgets.Widget;
import net.unethicalite.client.Static;

public class Widgets
{
	public static Widget get(int group, int child)
	{
		return Static.getClient().widgets.get(group << 16 | child);
	}
}
