package gg.normetro.client.plugins.fw;

import java.util.function.BooleanSupplier;

/** One step of a plug-in's work, run by the TaskManager once a game tick. */
public abstract class Task {
    private int waitTicks;
    private BooleanSupplier waitCondition;

    /** Does the task's work for this tick; true when it acted. */
    public abstract boolean run();

    /** Waits the given number of game ticks before the next task runs. */
    protected void sleep(int ticks) {
        sleepWhile(ticks, () -> true);
    }

    /** Waits at most the given number of game ticks, while the condition holds. */
    protected void sleepWhile(int ticks, BooleanSupplier condition) {
        waitTicks = ticks;
        waitCondition = condition;
    }

    /** Spends one tick of a pending wait; false once there is none. */
    boolean tickWait() {
        if (waitTicks > 0 && waitCondition.getAsBoolean()) {
            waitTicks--;
            return true;
        }
        waitTicks = 0;
        return false;
    }

    TaskDesc getDesc() {
        return getClass().getAnnotation(TaskDesc.class);
    }
}
