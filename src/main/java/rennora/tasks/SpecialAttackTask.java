package rennora.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.rennora.SquireRennora;
import gg.normetro.rennora.SquireRennoraConfig;

import net.runelite.api.Client;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Equipment;

@TaskDesc(name = "Using special attack", priority = 6)
public class SpecialAttackTask extends BaseRennoraTask {
    @Inject
    protected SpecialAttackTask(RennoraContext context, SquireRennoraConfig config, Client client, SquireRennora plugin) {
        super(context, config, client, plugin);
    }

    @Override
    public boolean performAction() {
		if (!this.context.isGameRunning()) {
			return constants2[1] != 0;
		}

        if (lessOrEqual(plugin.getEnergy(), constants2[3])) {
			return constants2[1] != 0;
		}

        if (notEqual(Combat.getSpecEnergy(), constants2[4])) {
			return constants2[1] != 0;
		}

        Combat.toggleSpec();
        return constants2[0] != 0;
    }

    @Override
    public boolean isActionNeeded() {
        int[] ids = new int[constants2[0]];
        ids[constants2[1]] = constants2[2];
        return Equipment.contains(ids);
    }
	private static int[] constants2;


	private static void initConstants2() {
		constants2 = new int[5];
		constants2[0] = " ".length();
		constants2[1] = 0;
		// dragon harpoon item id
		constants2[2] = 21028;
		constants2[3] = 90;
		constants2[4] = 100;
	}

	private static boolean lessOrEqual(int i, int i2) {
		return i <= i2;
	}

	private static boolean notEqual(int i, int i2) {
		return i != i2;
	}

	static {
		initConstants2();
	}
}
