// Bukkit API stand-in.
package org.bukkit.event;

public abstract class Event {
	boolean cancelled;
	/**
	 * Every event can be cancelled here; in Bukkit only Cancellable events can.
	 */
	public void setCancelled(boolean cancel) { cancelled = cancel; }
	public boolean isCancelled() { return cancelled; }
}
