package gg.normetro.client.plugins.fw;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class TaskManagerTest {
    private final List<String> ran = new ArrayList<>();

    private abstract class Fake extends Task {
        boolean acts;
        RuntimeException failure;

        @Override
        public boolean run() {
            ran.add(getDesc().name());
            if (failure != null) {
                throw failure;
            }
            return acts;
        }
    }

    @TaskDesc(name = "low", priority = 1, blocking = true)
    private class Low extends Fake {
    }

    @TaskDesc(name = "mid", priority = 2, blocking = true)
    private class Mid extends Fake {
    }

    @TaskDesc(name = "high", priority = 3)
    private class High extends Fake {
    }

    @Test
    public void runsHighestFirstNonBlockingGoesOnAndBlockingEndsTheTick() {
        High high = new High();
        Mid mid = new Mid();
        high.acts = true;
        mid.acts = true;
        TaskManager manager = new TaskManager(List.of(new Low(), mid, high));

        manager.run();

        assertEquals(List.of("high", "mid"), ran);
        assertEquals("mid", manager.getCurrentTask());
    }

    @Test
    public void aTaskThatThrowsIsLoggedAndTheNextRuns() {
        High high = new High();
        Low low = new Low();
        high.failure = new IllegalStateException("broken");
        low.acts = true;
        TaskManager manager = new TaskManager(List.of(high, low));

        manager.run();

        assertEquals(List.of("high", "low"), ran);
        assertEquals("low", manager.getCurrentTask());
    }

    @Test
    public void sleepHoldsTicksAndSleepWhileEndsWhenItsConditionFails() {
        High high = new High();
        TaskManager manager = new TaskManager(List.of(high));
        boolean[] waiting = {true};

        high.sleep(2);
        manager.run();
        manager.run();
        assertEquals(List.of(), ran);
        manager.run();
        assertEquals(List.of("high"), ran);

        high.sleepWhile(5, () -> waiting[0]);
        manager.run();
        waiting[0] = false;
        manager.run();
        assertEquals(List.of("high", "high"), ran);
    }
}
