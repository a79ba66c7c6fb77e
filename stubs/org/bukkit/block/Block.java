// Bukkit API stand-in.
package org.bukkit.block;

import org.bukkit.Material;

public class Block {
	Material type = Material.AIR;
	public String[] lines = { "", "", "", "" };
	public Material getType() { return type; }
	public void setType(Material type) { this.type = type; }
	public BlockState getState() { return type == Material.SIGN_POST ? new Sign(lines) : new BlockState(); }
	/**
	 * Sets air without dropping items, unlike Bukkit's breakNaturally.
	 */
	public void breakNaturally() { type = Material.AIR; }
}
