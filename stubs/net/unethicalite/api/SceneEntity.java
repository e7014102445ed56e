// Stand-in of the host (RuneLite + Unethicalite), not its code: the scene is filled by whoever plays the host.
package net.unethicalite.api;

import java.util.Arrays;
import java.util.List;
import net.runelite.api.Locatable;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

/** What stands in the scene: an id, a name, a tile and the actions it offers. */
public abstract class SceneEntity implements Locatable
{
	private final int id;
	private final String name;
	private final List<String> actions;
	public WorldPoint location;

	protected SceneEntity(int id, String name, WorldPoint location, String... actions)
	{
		this.id = id;
		this.name = name;
		this.location = location;
		this.actions = Arrays.asList(actions);
	}

	public int getId()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}

	@Override
	public WorldPoint getWorldLocation()
	{
		return location;
	}

	public boolean hasAction(String... names)
	{
		return Arrays.stream(names).anyMatch(actions::contains);
	}

	public void interact(String action)
	{
		// The action is only logged here; the host sends it to the game.
		Static.getClient().actionLog.add("interact " + this + " " + action);
	}

	public void interact(int index)
	{
		interact(actions.get(index));
	}

	@Override
	public String toString()
	{
		return name + "(" + id + ")@" + location;
	}
}
