// Stand-in of the host (RuneLite + Unethicalite), not its code: the scene is filled by whoever plays the host.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.SceneEntity;

public abstract class Actor extends SceneEntity
{
	public boolean moving;
	public int animation = -1;
	public Actor interacting;

	protected Actor(int id, String name, WorldPoint location, String... actions)
	{
		super(id, name, location, actions);
	}

	public boolean isMoving()
	{
		return moving;
	}

	public boolean isAnimating()
	{
		return animation != -1;
	}

	public int getAnimation()
	{
		return animation;
	}

	public Actor getInteracting()
	{
		return interacting;
	}
}
