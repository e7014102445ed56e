package gg.normetro.rennora;

import com.google.inject.Guice;
import com.google.inject.Injector;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.api.widgets.Widget;
import net.runelite.client.config.ConfigManager;

/** Plays the host for the example and the tests: makes the plug-in with Guice, starts it, fills the scene and sends ticks. */
public class RennoraHost
{
	public final Client client = new Client();
	public final ConfigManager configManager = new ConfigManager();
	public final Injector injector;
	public final SquireRennora plugin;

	/** Installs the plug-in as a module beside the host's bindings, as the host does, and starts it. */
	public RennoraHost() throws Exception
	{
		SquireRennora created = new SquireRennora();
		injector = Guice.createInjector(created, binder ->
		{
			binder.bind(Client.class).toInstance(client);
			binder.bind(ConfigManager.class).toInstance(configManager);
			binder.bind(SquireRennora.class).toInstance(created);
		});
		plugin = injector.getInstance(SquireRennora.class);
		plugin.startUp();
	}

	public void tick()
	{
		plugin.onGameTick(new GameTick());
	}

	public void config(String key, Object value)
	{
		configManager.setConfiguration("rennora", key, value);
	}

	public Player player(int x, int y)
	{
		client.localPlayer = new Player("Squire", new WorldPoint(x, y, 0));
		return client.localPlayer;
	}

	public NPC npc(int id, String name, WorldPoint at, String... actions)
	{
		NPC npc = new NPC(id, name, at, actions);
		client.npcs.add(npc);
		return npc;
	}

	public <T extends TileObject> T object(T object)
	{
		client.objects.add(object);
		return object;
	}

	public void items(int count, int id, String name)
	{
		for (int i = 0; i < count; i++)
		{
			client.inventory.add(new Item(id, name));
		}
	}

	/** The storm's status: energy and essence in percent. */
	public void storm(int energy, int essence)
	{
		client.widgets.put(437 << 16 | 35, new Widget("Energy: " + energy + "%"));
		client.widgets.put(437 << 16 | 45, new Widget("Essence: " + essence + "%"));
	}

	/** Puts the boat in the instance: the exit at the origin, the ammunition crate east of it (flipped) or west. */
	public void boat(WorldPoint origin, boolean flipped)
	{
		client.instanced = true;
		npc(10595, "Exit", origin, "Forfeit");
		npc(10576, "Ammunition crate", origin.dx(flipped ? 2 : -2), "Fill");
	}
}
