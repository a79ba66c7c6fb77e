// Bukkit API stand-in.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.meta.FireworkMeta;

public class Firework extends Entity {
	FireworkMeta meta = new FireworkMeta();
	public Firework(Location location) { this.location = location; }
	public FireworkMeta getFireworkMeta() { return meta; }
	/**
	 * Prints the meta when it is set; Bukkit only applies it.
	 */
	public void setFireworkMeta(FireworkMeta meta) { this.meta = meta; System.out.println("firework at " + location + ": " + meta); }
}
