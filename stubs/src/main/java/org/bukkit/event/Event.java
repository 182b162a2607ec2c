// Stand-in for Bukkit's Event. Unlike Bukkit's, it keeps the cancelled state itself, for the
// events that are Cancellable.
package org.bukkit.event;

public abstract class Event {
    private boolean cancelled;

    public boolean isCancelled() {
        return this.cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
