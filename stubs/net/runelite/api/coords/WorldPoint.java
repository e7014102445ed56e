// Stand-in of the host (RuneLite + Unethicalite), not its code: the scene is filled by whoever plays the host.
package net.runelite.api.coords;

import java.util.Objects;
import net.runelite.api.Locatable;

public class WorldPoint implements Locatable
{
	private final int x;
	private final int y;
	private final int plane;

	public WorldPoint(int x, int y, int plane)
	{
		this.x = x;
		this.y = y;
		this.plane = plane;
	}

	public int getX()
	{
		return x;
	}

	public int getY()
	{
		return y;
	}

	public int getPlane()
	{
		return plane;
	}

	public WorldPoint dx(int dx)
	{
		return new WorldPoint(x + dx, y, plane);
	}

	public WorldPoint dy(int dy)
	{
		return new WorldPoint(x, y + dy, plane);
	}

	@Override
	public WorldPoint getWorldLocation()
	{
		return this;
	}

	/** Tiles between the two (Chebyshev), Integer.MAX_VALUE on another plane. */
	@Override
	public int distanceTo(Locatable other)
	{
		WorldPoint point = other.getWorldLocation();
		if (point.plane != plane)
		{
			return Integer.MAX_VALUE;
		}
		return Math.max(Math.abs(point.x - x), Math.abs(point.y - y));
	}

	@Override
	public boolean equals(Object o)
	{
		return o instanceof WorldPoint && ((WorldPoint) o).x == x && ((WorldPoint) o).y == y && ((WorldPoint) o).plane == plane;
	}

	@Override
	public int hashCode()
	{
		return Objects.hash(x, y, plane);
	}

	@Override
	public String toString()
	{
		return "(" + x + ", " + y + ", " + plane + ")";
	}
}
