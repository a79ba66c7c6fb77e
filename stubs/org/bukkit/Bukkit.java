// Bukkit API stand-in.
package org.bukkit;

import java.util.Collection;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Bukkit {
	static Server server;
	static final CommandSender console = message -> System.out.println("[console] " + message);
	public static CommandSender getConsoleSender() { return console; }
	public static Collection<Player> getOnlinePlayers() { return server.players.values(); }
	/**
	 * Knows only the one server world; any other name gives null.
	 */
	public static World getWorld(String name) { return server.world.getName().equals(name) ? server.world : null; }
}
