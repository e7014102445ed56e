// Stand-in of the host (RuneLite + Unethicalite), not its code: the scene is filled by whoever plays the host.
package net.runelite.api.widgets;

public class Widget
{
	public String text;
	public boolean hidden;

	public Widget(String text)
	{
		this.text = text;
	}

	public String getText()
	{
		return text;
	}

	public boolean isHidden()
	{
		return hidden;
	}
}
