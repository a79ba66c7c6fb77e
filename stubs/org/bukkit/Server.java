// Bukkit server stand-in, not a Minecraft server: loads the plugin, runs it from typed lines.
package org.bukkit;

import java.io.File;
import java.util.*;
import org.bukkit.block.Block;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	final World world = new World("world");
	final Map<String, Player> players = new LinkedHashMap<>();
	final PluginManager pluginManager = new PluginManager();
	public final JavaPlugin plugin;

	/**
	 * Unlike Bukkit, whose Server is an interface supplied by the implementation, this class is
	 * built directly. It reads plugin.yml from the classpath, creates the main class by
	 * reflection, registers the listed commands and calls onEnable.
	 */
	@SuppressWarnings("unchecked")
	public Server(File folder) throws ReflectiveOperationException {
		Bukkit.server = this;
		Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, new File(folder, "plugins/" + description.get("name")), ((Map<String, Object>) description.get("commands")).keySet());
		plugin.onEnable();
	}

	public static void main(String[] args) throws ReflectiveOperationException {
		Server server = new Server(new File("."));
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) server.run(in.nextLine());
		server.plugin.onDisable();
	}

	public PluginManager getPluginManager() { return pluginManager; }

	/**
	 * Bukkit has no such method. It turns one typed line into a join, a block change, a console
	 * command or a player action, and it prints exceptions instead of throwing them.
	 */
	public void run(String line) {
		String[] words = line.trim().split(" +");
		try {
			if (line.startsWith("/")) command(Bukkit.console, line.substring(1));
			else if (words[0].equals("join")) {
				Player player = new Player(words[1], words.length > 2 && words[2].equals("op"), new Location(world, 0.5, 64, 0.5));
				players.put(words[1], player);
				call(new PlayerJoinEvent(player));
			} else if (words[0].equals("block")) block(words, 1).setType(Material.valueOf(words[4]));
			else if (players.containsKey(words[0])) player(players.get(words[0]), words, line.trim().substring(words[0].length() + 1));
			else if (!line.isBlank()) System.out.println("unknown line: " + line);
		} catch (Exception e) {
			System.out.println("error: " + (e.getCause() == null ? e : e.getCause()));
		}
	}

	void player(Player player, String[] words, String rest) throws ReflectiveOperationException {
		if (rest.startsWith("/")) {
			if (call(new PlayerCommandPreprocessEvent(player, rest))) command(player, rest.substring(1));
			return;
		}
		switch (words[1]) {
		case "move" -> {
			Location from = player.getLocation();
			player.moveTo(new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]),
					words.length > 6 ? Float.parseFloat(words[5]) : from.getYaw(), words.length > 6 ? Float.parseFloat(words[6]) : from.getPitch()));
			call(new PlayerMoveEvent(player));
		}
		case "click" -> {
			Block clicked = words.length > 5 ? block(words, 3) : null;
			call(new PlayerInteractEvent(player, clicked == null ? Action.RIGHT_CLICK_AIR : Action.RIGHT_CLICK_BLOCK, player.getInventory().getItem(Integer.parseInt(words[2])), clicked));
		}
		case "sign" -> {
			Block sign = block(words, 2);
			sign.setType(Material.SIGN_POST);
			String[] lines = { rest.split(" +", 5)[4], "", "", "" };
			if (call(new SignChangeEvent(sign, player, lines))) sign.lines = lines;
			System.out.println(sign.getType() == Material.SIGN_POST ? "sign: " + String.join(" | ", sign.lines) : "the sign is gone");
		}
		case "break" -> { if (call(new BlockBreakEvent(player))) block(words, 2).setType(Material.AIR); }
		case "place" -> { if (call(new BlockPlaceEvent(player))) block(words, 2).setType(Material.valueOf(words[5])); }
		case "damage" -> call(new EntityDamageEvent(player));
		case "hunger" -> call(new FoodLevelChangeEvent(player));
		case "drop" -> call(new PlayerDropItemEvent(player));
		case "inventory" -> call(new InventoryClickEvent(player));
		case "quit" -> {
			call(new PlayerQuitEvent(player));
			players.remove(player.getName());
		}
		}
	}

	Block block(String[] words, int first) {
		return world.getBlockAt(Integer.parseInt(words[first]), Integer.parseInt(words[first + 1]), Integer.parseInt(words[first + 2]));
	}

	boolean call(Event event) throws ReflectiveOperationException {
		pluginManager.callEvent(event);
		if (event.isCancelled()) System.out.println(event.getClass().getSimpleName() + " cancelled");
		return !event.isCancelled();
	}

	void command(CommandSender sender, String line) {
		String[] words = line.split(" ");
		PluginCommand command = plugin.getCommand(words[0]);
		if (command == null) sender.sendMessage("Unknown command.");
		else command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}
}
