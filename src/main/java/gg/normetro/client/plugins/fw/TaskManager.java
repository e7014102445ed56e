package gg.normetro.client.plugins.fw;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** Runs its tasks each game tick, highest priority first. */
public class TaskManager {
    private final List<Task> tasks = new ArrayList<>();
    private Task currentTask;

    public TaskManager(List<? extends Task> tasks) {
        this.tasks.addAll(tasks);
        this.tasks.sort(Comparator.comparingInt((Task task) -> task.getDesc().priority()).reversed());
    }

    /**
     * Unless a task waits, runs the tasks in turn: one that acts becomes the current task
     * and, if blocking, ends the tick. One that throws is logged and the next runs.
     */
    public void run() {
        if (tasks.stream().anyMatch(Task::tickWait)) {
            return;
        }
        for (Task task : tasks) {
            try {
                if (task.run()) {
                    currentTask = task;
                    if (task.getDesc().blocking()) {
                        return;
                    }
                }
            } catch (RuntimeException e) {
                System.err.println(task.getDesc().name() + " failed: " + e);
            }
        }
    }

    public String getCurrentTask() {
        return currentTask == null ? null : currentTask.getDesc().name();
    }
}
