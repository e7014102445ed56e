// Stand-in of the host (RuneLite + Unethicalite), not its code: the scene is filled by whoever plays the host.
package net.runelite.api.coords;

/** width x height tiles from a south-west tile. */
public class WorldArea
{
	private final WorldPoint southWest;
	private final int width;
	private final int height;

	public WorldArea(WorldPoint southWest, int width, int height)
	{
		this.southWest = southWest;
		this.width = width;
		this.height = height;
	}

	public boolean contains(WorldPoint point)
	{
		return point.getPlane() == southWest.getPlane()
			&& point.getX() >= southWest.getX() && point.getX() < southWest.getX() + width
			&& point.getY() >= southWest.getY() && point.getY() < southWest.getY() + height;
	}

	public WorldPoint getCenter()
	{
		return southWest.dx(width / 2).dy(height / 2);
	}
}
