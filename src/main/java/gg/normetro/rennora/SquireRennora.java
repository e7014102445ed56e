package gg.normetro.rennora;

import com.google.inject.Inject;
import com.google.inject.Injector;
import com.google.inject.Provides;
import com.google.inject.Singleton;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.rennora.overlay.RennoraInfoBox;

import java.time.Instant;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import net.runelite.api.Client;
import net.runelite.api.GameObject;
import net.runelite.api.Locatable;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.Skill;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.api.widgets.Widget;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.Plugin;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.SceneEntity;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.widgets.Widgets;

import rennora.tasks.BoardShipTask;
import rennora.tasks.BoardingShipTask;
import rennora.tasks.CookFishTask;
import rennora.tasks.FillEmptyBucketsTask;
import rennora.tasks.FishingTask2;
import rennora.tasks.GatherRopeTask;
import rennora.tasks.HandleFiresTask;
import rennora.tasks.HarpoonTask;
import rennora.tasks.RennoraContext;
import rennora.tasks.RepairMastTask;
import rennora.tasks.RidExtrasTask;
import rennora.tasks.SpecialAttackTask;
import rennora.tasks.TetherMastTask;

@Singleton
@PluginDescriptor(name = "Squire Rennora")
public class SquireRennora extends Plugin
{
	/** FishingTask is the other version of FishingTask2's job and stays out. */
	private static final List<Class<? extends Task>> TASKS = List.of(BoardShipTask.class, BoardingShipTask.class,
		RepairMastTask.class, TetherMastTask.class, HarpoonTask.class, GatherRopeTask.class, RidExtrasTask.class,
		HandleFiresTask.class, FillEmptyBucketsTask.class, FishingTask2.class, SpecialAttackTask.class, CookFishTask.class);
	private static final int RAW_FISH = 25564;
	private static final int COOKED_FISH = 25565;
	private static final int FIRE = 8643;
	private static final int STORM_CLOUD = 41006;
	private static final int STATUS_GROUP = 437;
	private static final int ENERGY_CHILD = 35;
	private static final int ESSENCE_CHILD = 45;
	/** Tiles from which the player reaches a target without walking. */
	private static final int REACH = 5;

	@Inject
	private Injector injector;
	@Inject
	private Client client;
	@Inject
	private SquireRennoraConfig config;
	@Inject
	private RennoraContext context;
	@Inject
	private OverlayManager overlayManager;

	private TaskManager manager;
	private RennoraInfoBox infoBox;
	private Instant started;

	@Provides
	SquireRennoraConfig provideConfig(ConfigManager configManager)
	{
		return configManager.getConfig(SquireRennoraConfig.class);
	}

	@Override
	public void startUp()
	{
		started = Instant.now();
		manager = new TaskManager(TASKS.stream().map(injector::getInstance).collect(Collectors.toList()));
		infoBox = new RennoraInfoBox(this, context);
		overlayManager.add(infoBox);
	}

	@Override
	public void shutDown()
	{
		overlayManager.remove(infoBox);
	}

	@Subscribe
	public void onGameTick(GameTick tick)
	{
		context.update();
		manager.run();
	}

	public TaskManager getManager()
	{
		return manager;
	}

	public Instant getStarted()
	{
		return started;
	}

	public boolean isPaintDisabled()
	{
		return config.disablePaint();
	}

	public int getRawFishCount()
	{
		return Inventory.getCount(RAW_FISH);
	}

	public int getCookedFishCount()
	{
		return Inventory.getCount(COOKED_FISH);
	}

	public int getFishCount()
	{
		return Inventory.getCount(RAW_FISH, COOKED_FISH);
	}

	/** The storm's energy in percent, 0 while its status is hidden. */
	public int getEnergy()
	{
		return readStatus(ENERGY_CHILD);
	}

	/** The storm's essence in percent, 0 while its status is hidden. */
	public int getEssence()
	{
		return readStatus(ESSENCE_CHILD);
	}

	private int readStatus(int child)
	{
		Widget widget = Widgets.get(STATUS_GROUP, child);
		if (widget == null || widget.isHidden())
		{
			return 0;
		}
		String digits = widget.getText().replaceAll("\\D", "");
		return digits.isEmpty() ? 0 : Integer.parseInt(digits);
	}

	public int getLevel()
	{
		return client.getRealSkillLevel(Skill.FISHING);
	}

	/** The tile beside the spot on the player's side. */
	public WorldPoint getStandingPoint(NPC spot)
	{
		WorldPoint at = spot.getWorldLocation();
		WorldPoint player = Players.getLocal().getWorldLocation();
		return at.dx(Integer.signum(player.getX() - at.getX())).dy(Integer.signum(player.getY() - at.getY()));
	}

	/** True unless a storm cloud covers the point. */
	public boolean isSafe(WorldPoint point)
	{
		return TileObjects.getAll(STORM_CLOUD).stream()
			.noneMatch(cloud -> cloud instanceof GameObject && ((GameObject) cloud).getWorldArea().contains(point));
	}

	public boolean isFishingAt(Locatable spot)
	{
		Player local = Players.getLocal();
		return spot.equals(local.getInteracting()) && local.isAnimating();
	}

	public boolean isCloseTo(WorldPoint point)
	{
		return Players.getLocal().distanceTo(point) <= REACH;
	}

	public boolean needsToWalk(Locatable target)
	{
		return Players.getLocal().distanceTo(target) > REACH;
	}

	/** Steps onto the point unless the player stands there. */
	public boolean waitAt(WorldPoint point)
	{
		if (!Players.getLocal().getWorldLocation().equals(point))
		{
			Movement.walk(point);
		}
		return true;
	}

	public boolean walkTo(WorldPoint point)
	{
		Movement.walk(point);
		return true;
	}

	public boolean walkTo(SceneEntity target)
	{
		return walkTo(target.getWorldLocation());
	}

	/** A fire on the straight line from the player to the target, or null. */
	public NPC findPathBlocker(SceneEntity target)
	{
		return findFireOnLineTo(target);
	}

	public boolean isPathBlocked(Locatable target)
	{
		return findFireOnLineTo(target) != null;
	}

	/** Douses the fire in the way by its first action; false when none is. */
	public boolean clearPathTo(SceneEntity target)
	{
		NPC fire = findPathBlocker(target);
		if (fire == null)
		{
			return false;
		}
		fire.interact(0);
		return true;
	}

	private NPC findFireOnLineTo(Locatable target)
	{
		WorldPoint from = Players.getLocal().getWorldLocation();
		WorldPoint to = target.getWorldLocation();
		int steps = from.distanceTo(to);
		return NPCs.getNearest(npc -> npc.getId() == FIRE && IntStream.range(1, steps).anyMatch(step -> npc.getWorldLocation().equals(
			from.dx(Math.round((float) (to.getX() - from.getX()) * step / steps)).dy(Math.round((float) (to.getY() - from.getY()) * step / steps)))));
	}
}
