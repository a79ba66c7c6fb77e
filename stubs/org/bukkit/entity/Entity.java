// Bukkit API stand-in.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

/**
 * Bukkit's Entity is an interface, not an abstract class.
 */
public abstract class Entity {
	Location location;
	public Location getLocation() { return location; }
	public World getWorld() { return location.getWorld(); }
}
