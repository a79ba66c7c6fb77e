// Bukkit API stand-in.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.*;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {
	Server server;
	File configFile;
	FileConfiguration config;
	final Map<String, PluginCommand> commands = new HashMap<>();
	public void init(Server server, File dataFolder, Set<String> commandNames) {
		this.server = server;
		configFile = new File(dataFolder, "config.yml");
		for (String name : commandNames) commands.put(name.toLowerCase(), new PluginCommand(name));
	}
	public Server getServer() { return server; }
	public PluginCommand getCommand(String name) { return commands.get(name.toLowerCase()); }
	/**
	 * Reads only the config.yml in the data folder. Bukkit also takes defaults from the config.yml
	 * inside the jar.
	 */
	public FileConfiguration getConfig() { return config == null ? config = new FileConfiguration(configFile) : config; }
	public void saveConfig() { getConfig().save(configFile); }
	public void onEnable() {}
	public void onDisable() {}
}
