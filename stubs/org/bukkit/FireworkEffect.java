// Bukkit API stand-in.
package org.bukkit;

public class FireworkEffect {
	public enum Type { BALL_LARGE }
	String text = "";
	/**
	 * Unlike Bukkit, builder() returns the effect itself, not a FireworkEffect.Builder.
	 */
	public static FireworkEffect builder() { return new FireworkEffect(); }
	FireworkEffect add(Object part) { text += part; return this; }
	public FireworkEffect flicker(boolean flicker) { return add(flicker ? "flicker " : ""); }
	public FireworkEffect trail(boolean trail) { return add(trail ? "trail " : ""); }
	public FireworkEffect with(Type type) { return add(type); }
	public FireworkEffect withColor(Color color) { return add(" " + color); }
	public FireworkEffect withFade(Color fade) { return add("/" + fade); }
	public FireworkEffect build() { return this; }
	public String toString() { return text; }
}
