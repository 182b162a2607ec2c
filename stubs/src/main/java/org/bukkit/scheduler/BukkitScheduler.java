// Stand-in for Bukkit's BukkitScheduler: tasks run when the host lets ticks pass. A task with a
// delay of 0 runs on the next tick, as on a server; "async" tasks run on the same thread.
package org.bukkit.scheduler;

import java.util.ArrayList;

import org.bukkit.Server;
import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
    private final Server server;
    private final ArrayList<long[]> times = new ArrayList<long[]>();
    private final ArrayList<Runnable> tasks = new ArrayList<Runnable>();
    private long currentTick;
    private int lastId;

    public BukkitScheduler(Server server) {
        this.server = server;
    }

    private int schedule(Runnable task, long delay, long period) {
        this.times.add(new long[] {++this.lastId, this.currentTick + Math.max(delay, 1L), period});
        this.tasks.add(task);
        return this.lastId;
    }

    public int runTask(Plugin plugin, Runnable task) {
        return schedule(task, 0L, -1L);
    }

    public int runTaskLater(Plugin plugin, Runnable task, long delay) {
        return schedule(task, delay, -1L);
    }

    public int scheduleAsyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
        return schedule(task, delay, period);
    }

    public void cancelTask(int id) {
        for (int i = 0; i < this.times.size(); i++) {
            if (this.times.get(i)[0] == id) {
                this.times.remove(i);
                this.tasks.remove(i);
                return;
            }
        }
    }

    public boolean isQueued(int id) {
        for (long[] time : this.times) {
            if (time[0] == id) {
                return true;
            }
        }
        return false;
    }

    // Lets the given number of ticks pass, running each task when it is due.
    public void tick(int ticks) {
        for (int t = 0; t < ticks; t++) {
            this.currentTick++;
            for (long[] time : new ArrayList<long[]>(this.times)) {
                int index = this.times.indexOf(time);
                if (index < 0 || time[1] > this.currentTick) {
                    continue;
                }
                Runnable task = this.tasks.get(index);
                if (time[2] < 0) {
                    cancelTask((int) time[0]);
                } else {
                    time[1] = this.currentTick + Math.max(time[2], 1L);
                }
                try {
                    task.run();
                } catch (RuntimeException e) {
                    this.server.print("[server] task " + task.getClass().getSimpleName() + " failed: " + e);
                }
            }
        }
    }
}
