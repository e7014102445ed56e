// Stand-in of the host (RuneLite + Unethicalite), not its code: the scene is filled by whoever plays the host.
package net.runelite.client.ui.overlay.components;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.util.Objects;

/** One line: a text on the left, a text on the right (null draws nothing). */
public class LineComponent implements LayoutableRenderableEntity
{
	private final String left;
	private final String right;

	private LineComponent(String left, String right)
	{
		this.left = Objects.toString(left, "");
		this.right = Objects.toString(right, "");
	}

	public String getLeft()
	{
		return left;
	}

	public String getRight()
	{
		return right;
	}

	public static Builder builder()
	{
		return new Builder();
	}

	@Override
	public Dimension render(Graphics2D graphics)
	{
		FontMetrics metrics = graphics.getFontMetrics();
		int leftWidth = metrics.stringWidth(left);
		graphics.drawString(left, 0, metrics.getAscent());
		// The right text follows the left; RuneLite aligns it to the panel's right edge.
		graphics.drawString(right, leftWidth + metrics.charWidth(' '), metrics.getAscent());
		return new Dimension(leftWidth + metrics.charWidth(' ') + metrics.stringWidth(right), metrics.getHeight());
	}

	public static class Builder
	{
		private String left;
		private String right;

		public Builder left(String left)
		{
			this.left = left;
			return this;
		}

		public Builder right(String right)
		{
			this.right = right;
			return this;
		}

		public LineComponent build()
		{
			return new LineComponent(left, right);
		}
	}
}
