// Stand-in of the host (RuneLite + Unethicalite), not its code: the scene is filled by whoever plays the host.
package net.runelite.client.plugins;

import com.google.inject.Binder;
import com.google.inject.Module;

/** A plug-in is also the Guice module the host installs beside its own bindings. */
public abstract class Plugin implements Module
{
	@Override
	public void configure(Binder binder)
	{
	}

	public void startUp() throws Exception
	{
	}

	public void shutDown() throws Exception
	{
	}
}
