/*
 * Forwards a title, subtitle and tick timings to the player. The timings come first here but last
 * in sendTitle.
 */
package de.calrenor.main;

import org.bukkit.entity.Player;

/**
 * Shows a title and subtitle to a player; fade-in, stay and fade-out are in ticks.
 */
public class Title {
	public static void sendFullTitle(Player p, int fadeIn, int stay, int fadeOut, String title, String subtitle) {
		p.sendTitle(title, subtitle, fadeIn, stay, fadeOut);
	}
}
