/*
 * Holds the game state and the join, leave and win flows for the jumping game. Players are tracked
 * by name: the static ingame list says who is playing, while oldloc, Items and the static
 * Checkpoints map hold each player's pre-game location, pre-game inventory and latest checkpoint.
 * JoinGame fills these entries before moving the player to the spawn read from the config.
 * LeaveGame and winGame read them back to restore the player before removing the name. On enable,
 * the listener and command executor are registered; on disable, every current player is taken out
 * of the game.
 */
package de.calrenor.main;

import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.Effect;
import org.bukkit.FireworkEffect;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin {
	HashMap<String, Location> oldloc = new HashMap<String, Location>();
	public static HashMap<String, Location> Checkpoints = new HashMap<String, Location>();
	HashMap<String, ItemStack[]> Items = new HashMap<String, ItemStack[]>();
	public static ArrayList<String> ingame = new ArrayList<String>();
	public static String prefix = "§8[§6Jumper§8] §7";
	public static Title Title;
	public void onDisable() {
		// Runs LeaveGame for each player still in the game, so nobody keeps the game inventory or
		// position after the plugin stops.
		for(Player p : Bukkit.getOnlinePlayers()) {
			if(isIngame(p)) {
				LeaveGame(p);
			}
		}
	}
	public void onEnable() {
		Bukkit.getConsoleSender().sendMessage(prefix + "§bDeveloped by §aExampleDev");
		Bukkit.getConsoleSender().sendMessage(prefix + "§5YouTube.com/ExampleDev");
		getServer().getPluginManager().registerEvents(new Events(this), this);
		getCommand("Jumper").setExecutor(new cmds(this));
		
	}
	public static boolean isIngame(Player p) {
		// Membership is a linear search over the name list. JoinGame checks it before adding, so a
		// name appears at most once.
		if(ingame.contains(p.getName())) {
			return true;
		} 
		return false;
	}
	public void TeleportArena(Player p) {
		// Reads the Spawn keys that /Jumper setSpawn writes, narrowing yaw and pitch from double
		// to float.
		World w = Bukkit.getWorld(getConfig().getString("Spawn.world"));
		double x = getConfig().getDouble("Spawn.x");
		double y = getConfig().getDouble("Spawn.y");
		double z = getConfig().getDouble("Spawn.z");
		float yaw = (float) getConfig().getDouble("Spawn.yaw");
		float pitch = (float) getConfig().getDouble("Spawn.pitch");
		
		Location loc =  new Location(w, x, y, z, yaw, pitch);
		p.teleport(loc);
	}
    public void JoinGame(Player p) {
    	if(!isIngame(p)) {
    	// Adding the name first makes isIngame true for the rest of the join and for every
    	// listener from now on.
    	ingame.add(p.getName());
    	p.setGameMode(GameMode.ADVENTURE);
    	p.playSound(p.getLocation(), Sound.LEVEL_UP, 100, 100);
    	p.playEffect(p.getLocation(), Effect.PORTAL, 100000);
    	// The old location and inventory are saved before TeleportArena and clear run, because the
    	// restore in LeaveGame and winGame needs the state from before joining.
    	oldloc.put(p.getName(), p.getLocation());
    	Items.put(p.getName(), p.getInventory().getContents());
    	TeleportArena(p);
    	p.getInventory().clear();
    	addItem(p, Material.SLIME_BALL, "§eVerlasse das Spiel", 8);
    	addItem(p, Material.STAINED_GLASS_PANE, "§cCheckpoint", 0);
    	p.updateInventory();
    	Title.sendFullTitle(p, 20, 30, 10, "§6Willkommen", "§eViel Spaß beim Springen");
    	// The first checkpoint is taken after the teleport, so it equals the arena spawn.
    	Checkpoints.put(p.getName(), p.getLocation());
    	p.setHealth(20D);
    	p.setFoodLevel(20);
    	p.sendMessage(prefix + "Du bist dem Spiel beigetreten!");
    	} else {
    		p.sendMessage(prefix + "§cDu bist bereits Ingame!");
    	}
    }
    public void LeaveGame(Player p) {
    	if(isIngame(p)) {
    	p.getInventory().clear();
    	p.updateInventory();
    	Location loc = oldloc.get(p.getName());
    	p.teleport(loc);
    	p.setGameMode(GameMode.SURVIVAL);
    	ItemStack[] inv = Items.get(p.getName());
    	p.getInventory().setContents(inv);
    	p.updateInventory();
    	p.playSound(p.getLocation(), Sound.ENDERDRAGON_WINGS, 100, 100);
    	p.playEffect(p.getLocation(), Effect.ENDER_SIGNAL, 100000);
    	p.sendMessage(prefix + "Du hast das Spiel verlassen!");
    	// The name is removed only after the inventory and location have been restored.
    	ingame.remove(p.getName());
    	} else {
    		p.sendMessage(prefix + "§cDu bist nicht im Spiel!");
    	}
    }
    public void winGame(Player p) {
    	if(isIngame(p)) {
    	p.getInventory().clear();
    	p.updateInventory();
    	Location loc = oldloc.get(p.getName());
    	p.teleport(loc);
    	p.setGameMode(GameMode.SURVIVAL);
    	ItemStack[] inv = Items.get(p.getName());
    	p.getInventory().setContents(inv);
    	p.updateInventory();
    	p.sendMessage(prefix + "Du hast das Ziel erreicht!");
    	p.playSound(p.getLocation(), Sound.FIREWORK_LARGE_BLAST2, 100, 100);
    	p.playEffect(p.getLocation(), Effect.MOBSPAWNER_FLAMES, 100000);
    	ingame.remove(p.getName());
    	} else {
    		p.sendMessage(prefix + "§cDu bist nicht im Spiel!");
    	}
    }
    /**
     * Puts a single item with the given display name into the slot index, replacing whatever is
     * there. JoinGame uses slots 8 and 0, which the item checks in Events rely on.
     */
    public void addItem(Player p, Material mat, String name,  int Slot) {
    	ItemStack is = new ItemStack(mat);
    	ItemMeta im = is.getItemMeta();
    	im.setDisplayName(name);
    	is.setItemMeta(im);
    	p.getInventory().setItem(Slot, is);
    }
    /**
     * Spawns one rocket at the player's current location carrying one effect, with power setting
     * how long it flies before bursting.
     */
    public void createFeuerwerk(Player p, boolean flicker, boolean trail, FireworkEffect.Type Ball, Color Color, Color Fade, int Power) {
		Location l = p.getLocation();
		Firework f = l.getWorld().spawn(l, Firework.class);
		FireworkMeta fm = f.getFireworkMeta();
		fm.addEffect(FireworkEffect.builder().flicker(flicker).trail(trail).with(Ball).withColor(Color).withFade(Fade).build());
		fm.setPower(Power);
		f.setFireworkMeta(fm);
	}
}
