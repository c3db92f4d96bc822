package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

/** Stand-in for the Bukkit API's BukkitScheduler: tasks run when the stand-in server's ticks pass. */
public class BukkitScheduler {

	private record Task(long due, Runnable runnable) {
	}

	private final List<Task> tasks = new ArrayList<>();
	private long now;

	public void runTaskLater(JavaPlugin plugin, Runnable runnable, long delay) {
		tasks.add(new Task(now + delay, runnable));
	}

	public void tick(long ticks) {
		for (long i = 0; i < ticks; i++) {
			now++;
			List<Task> due = tasks.stream().filter(task -> task.due() <= now).toList();
			tasks.removeAll(due);
			due.forEach(task -> task.runnable().run());
		}
	}
}
