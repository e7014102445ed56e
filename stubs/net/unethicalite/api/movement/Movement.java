// Stand-in of the host (RuneLite + Unethicalite), not its code: the scene is filled by whoever plays the host.
package net.unethicalite.api.movement;

import net.runelite.api.Client;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class Movement
{
	/** Logs the walk and puts the local player on the tile. */
	public static void walk(WorldPoint destination)
	{
		// The host walks over several ticks; this stub arrives at once.
		Client client = Static.getClient();
		client.actionLog.add("walk " + destination);
		client.localPlayer.location = destination;
	}

	public static boolean shouldWalk()
	{
		return !Static.getClient().localPlayer.isMoving();
	}

	public static boolean isRunEnabled()
	{
		return Static.getClient().runEnabled;
	}

	public static int getRunEnergy()
	{
		return Static.getClient().runEnergy;
	}

	public static void toggleRun()
	{
		Static.getClient().runEnabled = !isRunEnabled();
	}
}
