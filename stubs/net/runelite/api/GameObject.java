// Stand-in of the host (RuneLite + Unethicalite), not its code: the scene is filled by whoever plays the host.
package net.runelite.api;

import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;

/** An object that covers width x height tiles from its south-west tile. */
public class GameObject extends TileObject
{
	private final int width;
	private final int height;

	public GameObject(int id, String name, WorldPoint southWest, int width, int height, String... actions)
	{
		super(id, name, southWest, actions);
		this.width = width;
		this.height = height;
	}

	public WorldArea getWorldArea()
	{
		return new WorldArea(getWorldLocation(), width, height);
	}
}
