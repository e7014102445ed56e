package rennora.tasks;

import gg.normetro.rennora.SquireRennora;
import gg.normetro.rennora.SquireRennoraConfig;

import net.runelite.api.Client;
import net.runelite.api.Player;
import net.unethicalite.api.entities.Players;

public abstract class FishCookingTask extends BaseRennoraTask {

    @Override
    public boolean run() {
        RennoraSpots spots = context.getSpots();
        Player player = Players.getLocal();
        if (spots == null) {
            return false;
        }

        if (!isActionNeeded()) {
            return false;
        }

        boolean cookRequest0 = !(!config.cookFish() && !config.solo() || plugin.getRawFishCount() != 0
                || plugin.getCookedFishCount() < config.numberOfFish()
                && (!(plugin.getCookedFishCount() > 0) || spots.getPlayerPoint().distanceTo(player) >= 10)
                && (!config.solo() || !(plugin.getEnergy() > 58)));

        boolean cookRequest1 = !config.cookFish() && !config.solo() && (!(plugin.getRawFishCount() < config.numberOfFish())
                || plugin.getRawFishCount() > 0 && !(spots.getPlayerPoint().distanceTo(player) >= 10)
                || config.solo() && plugin.getEnergy() > 58);

        if (context.isBusy()) {
            return false;
        }

        if (!cookRequest0 && !cookRequest1) {
            return false;
        }

        if (player.getWorldLocation().distanceTo(spots.getAnchorPoint()) >= 10) {
            plugin.walkTo(spots.getAnchorPoint());
            return true;
        }

        return performAction();
    }

    @Override
    public abstract boolean performAction();

    protected FishCookingTask(RennoraContext context, SquireRennoraConfig config, Client client, SquireRennora plugin) {
        super(context, config, client, plugin);
    }
}
