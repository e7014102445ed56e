/*
 * Gates every run on being outside an instanced region, refreshes and updates the shared context,
 * then hands control to the subclass's boardShip hook, whose result becomes run's result.
 */
package rennora.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.rennora.SquireRennora;
import gg.normetro.rennora.SquireRennoraConfig;

import net.runelite.api.Client;

public abstract class RennoraTask extends Task {

    protected final SquireRennora rennora;
    protected final SquireRennoraConfig config;
    protected final RennoraContext context;
    protected final Client client;

    @Override
    public boolean run() {
        // Returning false here leaves the context untouched.
        if (client.isInInstancedRegion()) return false;

        context.refresh();
        context.update();

        return boardShip();
    }

    public abstract boolean boardShip();

    protected RennoraTask(RennoraContext ctx, SquireRennoraConfig cfg, Client client, SquireRennora plugin) {
        context = ctx;
        config = cfg;
        this.client = client;
        rennora = plugin;
    }
}
