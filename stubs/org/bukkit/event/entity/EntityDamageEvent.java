// Bukkit API stand-in.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

/**
 * Bukkit's version also carries a damage cause and amount.
 */
public class EntityDamageEvent extends Event {
	final Entity entity;
	public EntityDamageEvent(Entity entity) { this.entity = entity; }
	public Entity getEntity() { return entity; }
}
