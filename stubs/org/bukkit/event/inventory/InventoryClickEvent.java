// Bukkit API stand-in.
package org.bukkit.event.inventory;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

/**
 * Bukkit's getWhoClicked returns a HumanEntity, not a plain Entity.
 */
public class InventoryClickEvent extends Event {
	final Entity whoClicked;
	public InventoryClickEvent(Entity whoClicked) { this.whoClicked = whoClicked; }
	public Entity getWhoClicked() { return whoClicked; }
}
