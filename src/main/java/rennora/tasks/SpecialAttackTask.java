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
			return constants[1] != 0;
		}

        if (lessOrEqual(plugin.getEnergy(), constants[3])) {
			return constants[1] != 0;
		}

        if (notEqual(Combat.getSpecEnergy(), constants[4])) {
			return constants[1] != 0;
		}

        Combat.toggleSpec();
        return constants[0] != 0;
    }

    @Override
    public boolean isActionNeeded() {
        int[] ids = new int[constants[0]];
        ids[constants[1]] = constants[2];
        return Equipment.contains(ids);
    }
	private static int[] constants;


	private static void initConstants() {
		constants = new int[5];
		constants[0] = " ".length();
		constants[1] = 0;
		// dragon harpoon item id
		constants[2] = 21028;
		constants[3] = 90;
		constants[4] = 100;
	}

	private static boolean lessOrEqual(int i, int i2) {
		return i <= i2;
	}

	private static boolean notEqual(int i, int i2) {
		return i != i2;
	}

	static {
		initConstants();
	}
}
