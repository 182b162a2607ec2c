/*
 * A Bukkit event carrying the player, the check as a HackType and the level; a listener may cancel
 * it through setCancelled.
 */
package me.themuhammed2188.pac.api;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Called before a violation is judged. Cancelling it drops the violation.
 */
public final class PlayerViolationEvent extends Event implements Cancellable {
    /**
     * Bukkit finds listeners through the static getHandlerList, so one HandlerList is shared by
     * every instance and getHandlers returns that same list.
     */
    private static final HandlerList handlers = new HandlerList();
    private final Player player;
    private final HackType type;
    private final int level;
    private boolean cancelled;

    public PlayerViolationEvent(Player player, HackType type, int level) {
        this.player = player;
        this.type = type;
        this.level = level;
    }

    public Player getPlayer() {
        return this.player;
    }

    public HackType getType() {
        return this.type;
    }

    public int getLevel() {
        return this.level;
    }

    @Override
    public boolean isCancelled() {
        return this.cancelled;
    }

    @Override
    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
