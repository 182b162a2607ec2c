// Stand-in for Bukkit's EntityDamageByEntityEvent.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

/**
 * Unlike Bukkit's, it carries no damage amount or cause.
 */
public class EntityDamageByEntityEvent extends Event implements Cancellable {
    private final Entity damager;
    private final Entity entity;

    public EntityDamageByEntityEvent(Entity damager, Entity entity) {
        this.damager = damager;
        this.entity = entity;
    }

    public Entity getDamager() {
        return this.damager;
    }

    public Entity getEntity() {
        return this.entity;
    }
}
