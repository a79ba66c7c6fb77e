/*
 * Handles the /Jumper command for players. With no arguments it prints plugin info; with one
 * argument it shows help, stores the arena spawn in the plugin config, or joins or leaves the game
 * through main. Non-player senders only get a refusal. Join and leave use the same methods as the
 * join sign and the slime ball, so the checks in those methods apply here too.
 */
package de.calrenor.main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class cmds implements CommandExecutor {
	public main plugin;
	public cmds(main plugin) {
		this.plugin = plugin;
	}
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Non-players are answered on the console rather than through sender, and true is still
		// returned so no usage text appears.
		if(!(sender instanceof Player)) {
			Bukkit.getConsoleSender().sendMessage(main.prefix + "§cDu musst ein Spieler sein!");
			return true;
		}
		Player p = (Player) sender;
		if(cmd.getName().equalsIgnoreCase("Jumper")) {
		// Two or more arguments fall through both branches and do nothing.
		if(args.length == 0) {
			p.sendMessage(main.prefix + "§eJumper§8(§aversion: 1.5§8) §7ist von §6ExampleDev§7,");
			p.sendMessage(main.prefix + "§7Besuche mich auf §5YouTube§8(§9https://channel.example§8)");
			p.sendMessage(main.prefix + "§7Benutze §c/Jumper Help §7für eine Liste der Befehle!");
		} else if(args.length == 1) {
			if(args[0].equalsIgnoreCase("Help")) {
					p.sendMessage("§7§m--------------------------------§r §eJumper §7§m--------------------------------§r");
					p.sendMessage("");
					p.sendMessage("  §a/Jumper setSpawn §8- §eSetzt den Spawn");
					p.sendMessage("  §a/Jumper join §8- §eBetrete ein Spiel");
					p.sendMessage("  §a/Jumper leave §8- §eVerlasse ein Spiel");
					p.sendMessage("");
					p.sendMessage("§7§m--------------------------------§r §eJumper §7§m--------------------------------§r");
				
			} else if(args[0].equalsIgnoreCase("setSpawn")) {
				if(p.hasPermission("Jumper.Admin")) {
					
					// Stores the player's world name, coordinates and facing under the six Spawn
					// keys; saveConfig then writes them to disk so the spawn survives a restart.
					plugin.getConfig().set("Spawn.world", p.getWorld().getName());
					plugin.getConfig().set("Spawn.x", p.getLocation().getX());
					plugin.getConfig().set("Spawn.y", p.getLocation().getY());
					plugin.getConfig().set("Spawn.z", p.getLocation().getZ());
					plugin.getConfig().set("Spawn.yaw", p.getLocation().getYaw());
					plugin.getConfig().set("Spawn.pitch", p.getLocation().getPitch());
					plugin.saveConfig();
				   p.sendMessage(main.prefix + "Der Spawn wurde erfolgreich gesetzt!");
				} else {
					p.sendMessage(main.prefix + "§cKeine Rechte um diesen Befehl zu verwenden!");
				}
			} else if(args[0].equalsIgnoreCase("join")) {
				// JoinGame itself refuses players who are already in the game, and LeaveGame
				// refuses those who are not.
				plugin.JoinGame(p);
			} else if(args[0].equalsIgnoreCase("leave")) {
				plugin.LeaveGame(p);
			} else {
				p.sendMessage("§cUnbekannter Befehl! §7Benutze §e/Jumper Help §7für eine Liste der Befehle!");
			}
			
		}
		}
		
		// The command was handled; false would make Bukkit answer with the usage text from plugin.yml.
		return true;
	}

}
