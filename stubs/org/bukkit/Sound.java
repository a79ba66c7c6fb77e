// Bukkit API stand-in.
package org.bukkit;

public enum Sound { NOTE_PLING, CREEPER_DEATH, EXPLODE, LEVEL_UP, ENDERDRAGON_WINGS, FIREWORK_LARGE_BLAST2 }
