/*
 * Keeps players who are in the jumping game from changing the world or their own state, and drives
 * the course itself from their movement. Most handlers check membership through main.isIngame,
 * which looks up the shared list of names. While a player is in the game, block breaking, placing,
 * damage, hunger, item drops and inventory clicks are cancelled, and every command except the
 * leave command is blocked. Moving onto obsidian stores a checkpoint, touching water sends the
 * player back to it, iron blocks launch them and a diamond block ends the run through winGame.
 * Signs headed [Jumper] become join signs, and clicking one or using the hotbar items calls main's
 * join, leave and checkpoint logic.
 */
package de.calrenor.main;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.Effect;
import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.util.Vector;

public class Events implements Listener {
	public main plugin;
	public Events(main plugin) {
		this.plugin = plugin;
	}
	/**
	 * Because ignoreCancelled is set, this runs only for breaks that are not already cancelled. A
	 * player in the game has the break cancelled, and anyone else's break is left as it was; the
	 * same pattern is used by the handlers below.
	 */
	@EventHandler(ignoreCancelled = true)
	public void onBreak(BlockBreakEvent e) {
		Player p = e.getPlayer();
		if(main.isIngame(p)) {
			e.setCancelled(true);
		} else {
			e.setCancelled(false);
		}
	}
	@EventHandler(ignoreCancelled = true)
	public void onBuild(BlockPlaceEvent e) {
		Player p = e.getPlayer();
		if(main.isIngame(p)) {
			e.setCancelled(true);
		} else {
			e.setCancelled(false);
		}
	}
	@EventHandler(ignoreCancelled = true)
	public void onDamage(EntityDamageEvent e) {
		// Non-player entities are skipped entirely, so mobs still take damage, while players in
		// the game take none, which makes fall damage from missed jumps harmless.
		if(e.getEntity() instanceof Player) {
			Player p = (Player) e.getEntity();
			if(main.isIngame(p)) {
				e.setCancelled(true);
			} else {
				e.setCancelled(false);
			}
		}
	}
	@EventHandler(ignoreCancelled = true)
	public void onFood(FoodLevelChangeEvent e) {
		// Hunger stays fixed while in the game, and JoinGame fills it to 20 on entry.
		if(e.getEntity() instanceof Player) {
			Player p = (Player) e.getEntity();
			if(main.isIngame(p)) {
				e.setCancelled(true);
			} else {
				e.setCancelled(false);
			}
		}
	}
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onInteract(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		// Any left or right click counts. The slime ball placed in slot 8 leaves the game, and the
		// glass pane in slot 0 returns the player to their stored checkpoint with a sound.
		if(e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK || e.getAction() == Action.LEFT_CLICK_AIR || e.getAction() == Action.LEFT_CLICK_BLOCK) {
			if(main.isIngame(p)) {
				if(e.getMaterial().equals(Material.SLIME_BALL)) {
					plugin.LeaveGame(p);
				}
				if(e.getMaterial().equals(Material.STAINED_GLASS_PANE)) {
					Location loc = main.Checkpoints.get(p.getName());
					p.teleport(loc);
					p.playSound(p.getLocation(), Sound.NOTE_PLING, 100, 100);
				}
			}
		}
		
		// Only right clicks on a block reach the sign check, and it runs whether or not the player
		// is in the game. The first line must equal the coloured header that onSign writes for
		// admins.
		if(e.getAction() == Action.RIGHT_CLICK_BLOCK) {
			if(e.getClickedBlock().getState() instanceof Sign) {
				Sign s = (Sign) e.getClickedBlock().getState();
				if(s.getLine(0).equalsIgnoreCase("§7[§6Jumper§7]")) {
					plugin.JoinGame(p);
				}
			}
		}
	}
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onMove(PlayerMoveEvent e) {
		Player p = e.getPlayer();
		
		if(main.isIngame(p)) {
			// l is the block one unit below the player's feet, i.e. what they stand on. It is
			// computed once, so the later checks in this call still use the position from before
			// any teleport below.
			Location l = new Location(p.getWorld(), p.getLocation().getX(), p.getLocation().getY() - 1, p.getLocation().getZ());
			if(l.getBlock().getType().equals(Material.OBSIDIAN)) {
				// Standing on obsidian overwrites the checkpoint with the exact current location,
				// refreshed on every move event while on it.
				main.Checkpoints.put(p.getName(), p.getLocation());
			}
			// Water counts as a death whether it is flowing or still. The player returns to the
			// last checkpoint, which JoinGame seeds with the arena spawn.
			if(p.getLocation().getBlock().getType().equals(Material.WATER) || p.getLocation().getBlock().getType().equals(Material.STATIONARY_WATER)) {
				Location loc = main.Checkpoints.get(p.getName());
				p.playSound(p.getLocation(), Sound.CREEPER_DEATH, 100, 100);
				for(Player on : Bukkit.getOnlinePlayers()) {
					on.playEffect(p.getLocation(), Effect.EXPLOSION_LARGE, 100000);
					on.playEffect(p.getLocation(), Effect.EXPLOSION_LARGE, 100000);
					on.playEffect(p.getLocation(), Effect.EXPLOSION_LARGE, 100000);
					on.playEffect(p.getLocation(), Effect.EXPLOSION_LARGE, 100000);
					on.playEffect(p.getLocation(), Effect.EXPLOSION_LARGE, 100000);
				}
				p.teleport(loc);
				Title.sendFullTitle(p, 20, 50, 10, "§4Du bist", "§4Gestorben");
			}
			if(l.getBlock().getType().equals(Material.IRON_BLOCK)) {
				p.playSound(p.getLocation(), Sound.EXPLODE, 100, 100);
				for(Player on : Bukkit.getOnlinePlayers()) {
					on.playEffect(p.getLocation(), Effect.EXPLOSION_LARGE, 2000000);
				}
				// The look direction keeps its horizontal parts but Y is forced to 3. For example,
				// looking straight ahead north gives about (0, 3, -1), a strong upward launch with
				// a slight forward drift.
				Vector v = p.getLocation().getDirection().setY(3);
				p.setVelocity(v);
			}
			
			if(l.getBlock().getType().equals(Material.DIAMOND_BLOCK)) {
				Title.sendFullTitle(p, 20, 100, 10, "", "§6Du hast das Ziel erreicht!");
				// winGame teleports the player back to where they joined before the fireworks are
				// created, so both rockets go off at that old location rather than on the finish
				// block.
				plugin.winGame(p);
				plugin.createFeuerwerk(p, true, true, FireworkEffect.Type.BALL_LARGE, Color.RED, Color.BLUE, 2);
				plugin.createFeuerwerk(p, true, true, FireworkEffect.Type.BALL_LARGE, Color.YELLOW, Color.GREEN, 2);
			}
		}
	}
	@EventHandler
	public void oncmd(PlayerCommandPreprocessEvent e) {
		Player p = e.getPlayer();
		String cmd = e.getMessage();
		
		if(main.isIngame(p)) {
			// Only the exact message /Jumper leave, ignoring case, passes. /jumper LEAVE passes,
			// but /Jumper help or a version with an extra space is blocked with a message.
			if(cmd.equalsIgnoreCase("/Jumper leave")) {
				e.setCancelled(false);
			} else {
				e.setCancelled(true);
				p.sendMessage(main.prefix + "§cDu darfst ingame keine Befehle verwenden!");
			}
		}
	}
	@EventHandler
	public void onSign(SignChangeEvent e) {
		Player p = e.getPlayer();
		// A sign whose first typed line is [Jumper] becomes a join sign for holders of
		// Jumper.Admin. For anyone else the sign is broken and dropped as an item, and they get a
		// refusal.
		if(e.getLine(0).equalsIgnoreCase("[Jumper]")) {
				if(p.hasPermission("Jumper.Admin")) {
					e.setLine(0, "§7[§6Jumper§7]");
					e.setLine(1, "");
					e.setLine(2, "");
					e.setLine(3, "Klicke zum Spielen");
				} else {
					e.getBlock().breakNaturally();
					p.sendMessage(main.prefix + "§cKeine Rechte!");
				}
		}
	}
	@EventHandler
	public void  onJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		// Sends a notice to one fixed player name on join and does not touch the game.
		if(p.getName().equalsIgnoreCase("ExampleDev")) {
			p.sendMessage(main.prefix + "Der Server benutzt dein §aJumper §7Plugin!");
		}
	}
	@EventHandler
	public void onQuit(PlayerQuitEvent e) {
		Player p = e.getPlayer();
		// A player who disconnects mid-game goes through LeaveGame, so their old location and
		// inventory are restored and their name leaves the list.
		if(main.isIngame(p)) {
			plugin.LeaveGame(p);
		}
	}
	@EventHandler(ignoreCancelled = true)
	public void onDrop(PlayerDropItemEvent e) {
		Player p = e.getPlayer();
		if(main.isIngame(p)) {
			e.setCancelled(true);
		} else {
			e.setCancelled(false);
		}
	}
	@EventHandler(ignoreCancelled = true)
	public void onInv(InventoryClickEvent e) {
		Player p = (Player) e.getWhoClicked();
		// Cancelling in-game inventory clicks, like the drop cancel above, keeps the leave and
		// checkpoint items in slots 8 and 0.
		if(main.isIngame(p)) {
			e.setCancelled(true);
		} else {
			e.setCancelled(false);
		}
	}
}
