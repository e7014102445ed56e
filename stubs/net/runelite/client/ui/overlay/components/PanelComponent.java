// Stand-in of the host (RuneLite + Unethicalite), not its code: the scene is filled by whoever plays the host.
package net.runelite.client.ui.overlay.components;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

/** Draws its children one below the other. */
public class PanelComponent implements LayoutableRenderableEntity
{
	private final List<LayoutableRenderableEntity> children = new ArrayList<>();
	private Rectangle border = new Rectangle();
	private Dimension preferredSize = new Dimension();

	public List<LayoutableRenderableEntity> getChildren()
	{
		return children;
	}

	public void setBorder(Rectangle border)
	{
		this.border = border;
	}

	public void setPreferredSize(Dimension preferredSize)
	{
		this.preferredSize = preferredSize;
	}

	@Override
	public Dimension render(Graphics2D graphics)
	{
		// No background is drawn here, unlike RuneLite's panel.
		int width = preferredSize.width;
		int height = border.y;
		for (LayoutableRenderableEntity child : children)
		{
			graphics.translate(border.x, height);
			Dimension size = child.render(graphics);
			graphics.translate(-border.x, -height);
			width = Math.max(width, size.width + border.x + border.width);
			height += size.height;
		}
		return new Dimension(width, height + border.height);
	}
}
