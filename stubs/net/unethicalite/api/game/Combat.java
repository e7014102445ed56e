// Stand-in of the host (RuneLite + Unethicalite), not its code: the scene is filled by whoever plays the host.
package net.unethicalite.api.game;

import net.unethicalite.client.Static;

public class Combat
{
	public static int getSpecEnergy()
	{
		return Static.getClient().specEnergy;
	}

	public static void toggleSpec()
	{
		// This only flips a flag; the host acts in the game.
		Static.getClient().specEnabled = !Static.getClient().specEnabled;
	}
}
