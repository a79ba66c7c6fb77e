// Bukkit API stand-in.
package org.bukkit.entity;

import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.util.Vector;

public class Player extends Entity implements CommandSender {
	final String name;
	final boolean op;
	final PlayerInventory inventory = new PlayerInventory();
	public Player(String name, boolean op, Location location) { this.name = name; this.op = op; this.location = location; }
	public void moveTo(Location location) { this.location = location; }
	void show(Object what) { System.out.println(name + ": " + what); }
	public String getName() { return name; }
	/**
	 * Every permission is granted exactly when the player joined as op, unlike Bukkit's per-node
	 * checks.
	 */
	public boolean hasPermission(String permission) { return op; }
	public void sendMessage(String message) { show(message); }
	public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) { show("title " + title + " / " + subtitle + " " + fadeIn + "/" + stay + "/" + fadeOut); }
	public void teleport(Location location) { this.location = location; show("teleport " + location); }
	public void setGameMode(GameMode mode) { show("game mode " + mode); }
	public void playSound(Location location, Sound sound, float volume, float pitch) { show("sound " + sound); }
	public void playEffect(Location location, Effect effect, int data) { show("effect " + effect + " at " + location); }
	public PlayerInventory getInventory() { return inventory; }
	public void updateInventory() { show("inventory " + inventory); }
	/**
	 * setHealth and setFoodLevel only print; unlike Bukkit, no value is stored.
	 */
	public void setHealth(double health) { show("health " + health); }
	public void setFoodLevel(int food) { show("food " + food); }
	public void setVelocity(Vector velocity) { show("velocity " + velocity); }
}
