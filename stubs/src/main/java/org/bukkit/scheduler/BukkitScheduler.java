// Bukkit API stand-in.
package org.bukkit.scheduler;

import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.List;
import java.util.Map.Entry;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

	private final List<Entry<Long, Runnable>> tasks = new ArrayList<>();

	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		tasks.add(new SimpleEntry<>(delay, task));
		// Ids repeat once runPending empties the list; Bukkit's ids keep rising.
		return tasks.size();
	}

	/** Runs every waiting task, the shortest delay first. */
	public void runPending() {
		while (!tasks.isEmpty()) {
			tasks.sort(Entry.comparingByKey());
			tasks.remove(0).getValue().run();
		}
	}
}
