// Stand-in of the host (RuneLite + Unethicalite), not its code: the scene is filled by whoever plays the host.
package net.runelite.api;

public enum Skill
{
	/**
	 * RuneLite lists every skill; this stub has only this one.
	 */
	FISHING
}
