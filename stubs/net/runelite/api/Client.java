// Stand-in of the host (RuneLite + Unethicalite), not its code: the scene is filled by whoever plays the host.
package net.runelite.api;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.runelite.api.widgets.Widget;
import net.unethicalite.client.Static;

public class Client
{
	public Player localPlayer;
	public boolean instanced;
	public final List<NPC> npcs = new ArrayList<>();
	public final List<TileObject> objects = new ArrayList<>();
	public final List<Item> inventory = new ArrayList<>();
	public final List<Item> equipment = new ArrayList<>();
	/** Widgets by group &lt;&lt; 16 | child. */
	public final Map<Integer, Widget> widgets = new HashMap<>();
	public final Map<Skill, Integer> levels = new EnumMap<>(Skill.class);
	public int runEnergy;
	public boolean runEnabled;
	public int specEnergy;
	public boolean specEnabled;
	public boolean dialogOpen;
	/** Every interact and walk, in order, for the host to read. */
	public final List<String> actionLog = new ArrayList<>();

	/** The client made last is the one the API answers from. */
	public Client()
	{
		Static.setClient(this);
	}

	public boolean isInInstancedRegion()
	{
		return instanced;
	}

	public int getRealSkillLevel(Skill skill)
	{
		// An unset skill gives 1 here; the host reads the level from the game.
		return levels.getOrDefault(skill, 1);
	}
}
