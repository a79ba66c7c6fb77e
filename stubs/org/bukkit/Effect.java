// Bukkit API stand-in.
package org.bukkit;

public enum Effect { EXPLOSION_LARGE, PORTAL, ENDER_SIGNAL, MOBSPAWNER_FLAMES }
