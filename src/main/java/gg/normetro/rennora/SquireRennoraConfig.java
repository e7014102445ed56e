package gg.normetro.rennora;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;

@ConfigGroup("rennora")
public interface SquireRennoraConfig extends Config
{
	@ConfigItem(keyName = "solo", name = "Solo", description = "Play the game alone")
	default boolean solo()
	{
		return false;
	}

	@ConfigItem(keyName = "cookFish", name = "Cook fish", description = "Cook the harpoonfish before using them")
	default boolean cookFish()
	{
		return true;
	}

	@ConfigItem(keyName = "numberOfFish", name = "Number of fish", description = "Harpoonfish to gather before cooking")
	default int numberOfFish()
	{
		return 18;
	}

	@ConfigItem(keyName = "numberOfBuckets", name = "Number of buckets", description = "Buckets to keep; extras are dropped")
	default int numberOfBuckets()
	{
		return 4;
	}

	@ConfigItem(keyName = "disablePaint", name = "Disable paint", description = "Hide the info box")
	default boolean disablePaint()
	{
		return false;
	}
}
