// Bukkit API stand-in.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

/**
 * Bukkit's version also carries the new food level.
 */
public class FoodLevelChangeEvent extends Event {
	final Entity entity;
	public FoodLevelChangeEvent(Entity entity) { this.entity = entity; }
	public Entity getEntity() { return entity; }
}
