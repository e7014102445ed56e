package rennora.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.rennora.SquireRennora;
import gg.normetro.rennora.SquireRennoraConfig;

import net.runelite.api.Client;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;

public abstract class BaseRennoraTask extends Task {
    protected final RennoraContext context;
    protected final SquireRennoraConfig config;
    protected final Client client;
    protected final SquireRennora plugin;
    
    protected BaseRennoraTask(RennoraContext context, SquireRennoraConfig config, Client client, SquireRennora plugin) {
        this.context = context;
        this.config = config;
        this.client = client;
        this.plugin = plugin;
    }
    
    public abstract boolean performAction();

    @Override
    public boolean run() {
        if (!client.isInInstancedRegion()) {
            return false;
        }
        if (!isActionNeeded()) {
            return false;
        }
        if (context.getSpots() == null) {
            return false;
        }
        if (!config.solo()) {
            WorldPoint harpoonPoint = context.getSpots().getHarpoonPoint();
            if (NPCs.getNearest(harpoonPoint, 10571) != null) {
                context.setSoloPending(true);
            }
        }
        if (context.isBusy()) {
            return false;
        }
        return performAction();
    }

    public abstract boolean isActionNeeded();
}
