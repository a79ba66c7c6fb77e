// Bukkit API stand-in.
package org.bukkit.block;

/**
 * Bukkit's Sign is an interface extending BlockState, not a class as here.
 */
public class Sign extends BlockState {
	final String[] lines;
	Sign(String[] lines) { this.lines = lines; }
	public String getLine(int index) { return lines[index]; }
}
