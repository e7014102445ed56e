// Stand-in of the host (RuneLite + Unethicalite), not its code: the scene is filled by whoever plays the host.
package net.runelite.api;

import java.util.Arrays;
import java.util.List;
import net.unethicalite.client.Static;

public class Item
{
	private final int id;
	private final String name;
	private final List<String> actions;

	public Item(int id, String name, String... actions)
	{
		this.id = id;
		this.name = name;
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

	public boolean hasAction(String... names)
	{
		return Arrays.stream(names).anyMatch(actions::contains);
	}

	public void interact(String action)
	{
		// The action is only logged here; the host sends it.
		Static.getClient().actionLog.add("interact " + this + " " + action);
	}

	@Override
	public String toString()
	{
		return name + "(" + id + ")";
	}
}
