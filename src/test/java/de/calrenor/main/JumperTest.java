/*
 * Drives the plugin through the line-based Server harness and checks both what it prints and the
 * static state held in main. Before each test, standard output is sent to a buffer and main's
 * player collections are emptied, because they are static and outlive a test. A fresh Server is
 * then built over a temporary folder, which loads and enables the plugin. run clears the buffer,
 * feeds the lines one by one and returns only what those lines printed, so each assertion sees one
 * step. Most tests call setSpawn first so that joining has a place to teleport to.
 */
package de.calrenor.main;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.*;

import java.io.*;

import org.bukkit.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.block.*;
import org.bukkit.event.entity.*;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

public class JumperTest {
	/**
	 * JUnit gives each test a new empty folder, so a config.yml written by one test never reaches
	 * another.
	 */
	@TempDir
	File dir;
	Server server;
	ByteArrayOutputStream out = new ByteArrayOutputStream();

	@BeforeEach
	public void start() throws Exception {
		// Autoflush is on so every println is in the buffer before run reads it.
		System.setOut(new PrintStream(out, true, UTF_8));
		// These are static, so without clearing them a player from an earlier test would still
		// count as in the game.
		main.ingame.clear();
		main.Checkpoints.clear();
		server = new Server(dir);
	}
	String run(String... lines) {
		// Drops earlier output, including what onEnable printed, so the result holds only the
		// output of these lines.
		out.reset();
		for (String line : lines) server.run(line);
		return out.toString(UTF_8);
	}
	static void assertShown(String output, String... shown) {
		for (String s : shown) assertTrue(output.contains(s), s + " not in:\n" + output);
	}
	Player player(String name) {
		// Throws NoSuchElementException if the name never joined or has quit, since quitting
		// removes the player from the server's map.
		return Bukkit.getOnlinePlayers().stream().filter(p -> p.getName().equals(name)).findFirst().get();
	}
	String setSpawn() {
		// Admin joins as op, which the harness treats as having every permission. Yaw 93.4 and
		// pitch 10 later appear in teleports as 93.4 10.0.
		return run("join Admin op", "Admin move 10.7 65.2 3.5 93.4 10", "Admin /Jumper setSpawn");
	}
	@Test
	public void loadPrintsTheDeveloperLines() {
		// Reads the buffer without calling run, so it still holds what the Server constructor
		// printed while enabling the plugin in start.
		assertShown(out.toString(UTF_8), "[console] §8[§6Jumper§8] §7§bDeveloped by", "[console] §8[§6Jumper§8] §7§5YouTube");
	}
	@Test
	public void infoShowsThreeLines() {
		run("join Alex");
		String info = run("Alex /Jumper");
		// Counts every printed line, so any extra message from the info command makes this fail.
		assertEquals(3, info.lines().count());
		assertShown(info, "version: 1.5", "ExampleDev", "/Jumper Help");
	}
	@Test
	public void helpListsTheCommandsAndIsHandled() {
		run("join Alex");
		String help = run("Alex /Jumper help");
		assertEquals(7, help.lines().count());
		assertShown(help, "/Jumper setSpawn", "/Jumper join", "/Jumper leave");
		// Calls the executor directly with a capital H and checks that it reports the command as
		// handled.
		assertTrue(server.plugin.getCommand("Jumper").execute(player("Alex"), "Jumper", new String[] { "Help" }));
	}
	@Test
	public void setSpawnNeedsThePermissionAndIsKept() throws Exception {
		run("join Alex", "Alex move 10.7 65.2 3.5");
		assertShown(run("Alex /Jumper setSpawn"), "Keine Rechte um diesen Befehl zu verwenden!");
		// A refused setSpawn must not create the config file.
		assertFalse(new File(dir, "plugins/Jumper/config.yml").exists());
		assertShown(setSpawn(), "Der Spawn wurde erfolgreich gesetzt!");
		// A new Server over the same folder reads config.yml back, so Bob reaching the spawn
		// proves the spawn was saved to disk.
		server = new Server(dir);
		assertShown(run("join Bob", "Bob /Jumper join"), "teleport world 10.7 65.2 3.5 93.4 10.0");
	}
	@Test
	public void joinPreparesThePlayerAtTheSpawn() {
		setSpawn();
		run("join Alex");
		assertShown(run("Alex /Jumper join"), "game mode ADVENTURE", "sound LEVEL_UP", "effect PORTAL", "teleport world 10.7 65.2 3.5 93.4 10.0",
				"inventory [0 STAINED_GLASS_PANE §cCheckpoint][8 SLIME_BALL §eVerlasse das Spiel]", "title §6Willkommen / §eViel Spaß beim Springen 20/30/10",
				"health 20.0", "food 20", "Du bist dem Spiel beigetreten!");
		assertTrue(main.isIngame(player("Alex")));
		// Location in the harness has no equals, so this passes only if the stored checkpoint is
		// the very object the player holds after the join teleport.
		assertEquals(player("Alex").getLocation(), main.Checkpoints.get("Alex"));
	}
	@Test
	public void leaveRestoresInventoryAndLocation() {
		setSpawn();
		run("join Alex");
		// Slot 3 is filled before joining, so leaving must bring it back as [3 OBSIDIAN].
		player("Alex").getInventory().setItem(3, new ItemStack(Material.OBSIDIAN));
		assertShown(run("Alex /Jumper leave"), "Du bist nicht im Spiel!");
		// Runs the whole join and leave twice, once by command and once by right-clicking the item
		// in slot 8.
		for (String leave : new String[] { "Alex /Jumper leave", "Alex click 8" }) {
			run("Alex /Jumper join", "Alex move 20 65 20");
			// The player returns to 0.5 64.0 0.5, where the harness placed them on join, not to 20
			// 65 20, where they stood when leaving.
			assertShown(run(leave), "teleport world 0.5 64.0 0.5", "game mode SURVIVAL", "inventory [3 OBSIDIAN]", "sound ENDERDRAGON_WINGS", "effect ENDER_SIGNAL", "Du hast das Spiel verlassen!");
			assertFalse(main.isIngame(player("Alex")));
		}
	}
	@Test
	public void wrongUseOfJumper() {
		run("join Alex");
		assertShown(run("Alex /Jumper foo"), "Unbekannter Befehl!");
		// A line starting with / is sent by the console sender, which the command refuses.
		assertShown(run("/Jumper join"), "[console] §8[§6Jumper§8] §7§cDu musst ein Spieler sein!");
		// One extra argument after join must print nothing at all.
		assertEquals("", run("Alex /Jumper join now"));
	}
	@Test
	public void joinSignNeedsThePermission() {
		run("join Admin op", "join Alex");
		// The lower-case [jumper] is still accepted from an op, and the sign's first line is
		// rewritten.
		assertShown(run("Admin sign 1 64 1 [jumper]"), "sign: §7[§6Jumper§7] |  |  | Klicke zum Spielen");
		// Without permission the block is no longer a sign post, so the harness reports that the
		// sign is gone.
		assertShown(run("Alex sign 2 64 2 [Jumper]"), "Keine Rechte!", "the sign is gone");
	}
	@Test
	public void clickOnAJoinSignJoins() {
		setSpawn();
		run("Admin sign 1 64 1 [Jumper]", "join Alex", "Alex sign 2 64 2 Jumper");
		// With six words, click targets the block at 2 64 2. The sign Alex placed there without
		// permission does nothing, while the op's sign at 1 64 1 joins.
		assertEquals("", run("Alex click 0 2 64 2"));
		assertShown(run("Alex click 0 1 64 1"), "Du bist dem Spiel beigetreten!");
		// A second click on the join sign while already in the game is refused.
		assertShown(run("Alex click 0 1 64 1"), "Du bist bereits Ingame!");
	}
	@Test
	public void glassPaneGoesBackToTheCheckpoint() {
		setSpawn();
		run("join Alex", "Alex /Jumper join", "Alex move 20 65 20");
		// No obsidian was touched, so the checkpoint is still the spawn stored at join.
		assertShown(run("Alex click 0"), "teleport world 10.7 65.2 3.5 93.4 10.0", "sound NOTE_PLING");
	}
	@Test
	public void obsidianUnderTheFeetSetsTheCheckpoint() {
		setSpawn();
		// The obsidian is at y 64, one block below feet at y 65, and x 20.5 and z 0.5 floor into
		// that same column.
		run("block 20 64 0 OBSIDIAN", "join Alex", "Alex /Jumper join", "Alex move 20.5 65 0.5");
		Location standing = player("Alex").getLocation();
		run("Alex move 25 65 0");
		// Compared by identity: the checkpoint must be the location object from the obsidian step,
		// kept through the move to 25 65 0, which has no obsidian below.
		assertEquals(standing, main.Checkpoints.get("Alex"));
	}
	@Test
	public void waterSendsBackToTheCheckpoint() {
		setSpawn();
		run("block 30 64 0 WATER", "block 31 64 0 STATIONARY_WATER", "join Alex", "Alex /Jumper join");
		for (String water : new String[] { "30.5", "31.5" }) {
			// Moving at y 64 puts the feet inside the water block itself, and both water materials
			// must trigger. The explosion effect must also reach Admin, not only the player who
			// moved.
			assertShown(run("Alex move " + water + " 64 0.5"), "sound CREEPER_DEATH", "Admin: effect EXPLOSION_LARGE", "teleport world 10.7 65.2 3.5",
					"title §4Du bist / §4Gestorben 20/50/10");
		}
	}
	@Test
	public void ironBlockLaunchesAlongTheLook() {
		setSpawn();
		run("block 40 64 0 IRON_BLOCK", "join Alex", "Alex /Jumper join");
		// Yaw 90 and pitch 0 give the look direction (-1.0, -0.0, 6.12e-17) in
		// Location.getDirection. The expected text matches a velocity of x -1.0, y set to 3.0, and
		// z printed as 6.123…E-17, which contains 6.1.
		assertShown(run("Alex move 40.5 65 0.5 90 0"), "sound EXPLODE", "Admin: effect EXPLOSION_LARGE", "velocity -1.0 3.0 6.1");
	}
	@Test
	public void diamondBlockFinishes() {
		setSpawn();
		run("block 50 64 0 DIAMOND_BLOCK", "join Alex");
		player("Alex").getInventory().setItem(3, new ItemStack(Material.OBSIDIAN));
		run("Alex /Jumper join");
		// Finishing restores the player as leaving does, shows an empty title with the subtitle,
		// and launches a firework at the restored location.
		assertShown(run("Alex move 50.5 65 0.5"), "title  / §6Du hast das Ziel erreicht! 20/100/10", "teleport world 0.5 64.0 0.5", "game mode SURVIVAL",
				"inventory [3 OBSIDIAN]", "Du hast das Ziel erreicht!", "sound FIREWORK_LARGE_BLAST2", "effect MOBSPAWNER_FLAMES",
				"firework at world 0.5 64.0 0.5", "[flicker trail BALL_LARGE RED/BLUE] power 2", "[flicker trail BALL_LARGE YELLOW/GREEN] power 2");
		assertFalse(main.isIngame(player("Alex")));
	}
	@Test
	public void guardsCancelOnlyInAGame() throws Exception {
		setSpawn();
		run("join Alex");
		// Before joining, none of these actions may be cancelled, so each prints nothing.
		String[] guarded = { "break 1 64 1", "place 2 64 2 OBSIDIAN", "damage", "hunger", "drop", "inventory" };
		for (String line : guarded) assertEquals("", run("Alex " + line));
		// Events that arrive already cancelled for a player outside the game must stay cancelled.
		for (Event cancelled : new Event[] { new BlockBreakEvent(player("Alex")), new EntityDamageEvent(player("Alex")) }) {
			cancelled.setCancelled(true);
			server.getPluginManager().callEvent(cancelled);
			assertTrue(cancelled.isCancelled());
		}
		run("Alex /Jumper join");
		// In the game, each guarded action must end with the harness line naming the cancelled
		// event, for example BlockBreakEvent cancelled.
		for (String line : guarded) assertTrue(run("Alex " + line).endsWith("Event cancelled\n"), line);
	}
	@Test
	public void onlyJumperLeavePassesInAGame() {
		setSpawn();
		run("join Alex", "Alex /Jumper join");
		// Any other command, even leave followed by extra words, is blocked before it is
		// dispatched.
		assertShown(run("Alex /Jumper leave now"), "Du darfst ingame keine Befehle verwenden!", "PlayerCommandPreprocessEvent cancelled");
		// A lower-case label and an upper-case argument still leave, since the command lookup
		// ignores case.
		assertShown(run("Alex /jumper LEAVE"), "Du hast das Spiel verlassen!");
	}
	@Test
	public void exampleDevIsGreeted() {
		assertShown(run("join ExampleDev"), "Der Server benutzt dein §aJumper §7Plugin!");
		// Other names get no greeting.
		assertEquals("", run("join Alex"));
	}
	@Test
	public void quitOrStopLeavesTheGame() {
		setSpawn();
		run("join Alex", "Alex /Jumper join", "join Bob", "Bob /Jumper join");
		assertShown(run("Alex quit"), "Alex: teleport world 0.5 64.0 0.5");
		// Checks by name because Alex has left the server map, so player("Alex") would throw.
		assertFalse(main.ingame.contains("Alex"));
		// Disabling the plugin must take Bob, who is still in the game, out of it.
		server.plugin.onDisable();
		assertFalse(main.isIngame(player("Bob")));
	}
}
