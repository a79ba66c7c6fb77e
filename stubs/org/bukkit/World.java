// Bukkit API stand-in.
package org.bukkit;

import java.util.*;
import org.bukkit.block.Block;
import org.bukkit.entity.*;

public class World {
	final String name;
	final Map<String, Block> blocks = new HashMap<>();
	public World(String name) { this.name = name; }
	public String getName() { return name; }
	public Block getBlockAt(int x, int y, int z) { return blocks.computeIfAbsent(x + " " + y + " " + z, key -> new Block()); }
	/**
	 * Always spawns a Firework, whatever class is asked for, unlike Bukkit.
	 */
	public <T extends Entity> T spawn(Location location, Class<T> type) { return type.cast(new Firework(location)); }
}
