// Bukkit API stand-in.
package org.bukkit;

public class FireworkEffect {
	public enum Type { BALL_LARGE }
	boolean flicker, trail;
	Type type;
	Color color, fade;
	public static FireworkEffect builder() { return new FireworkEffect(); }
	public FireworkEffect flicker(boolean flicker) { this.flicker = flicker; return this; }
	public FireworkEffect trail(boolean trail) { this.trail = trail; return this; }
	public FireworkEffect with(Type type) { this.type = type; return this; }
	public FireworkEffect withColor(Color color) { this.color = color; return this; }
	public FireworkEffect withFade(Color fade) { this.fade = fade; return this; }
	public FireworkEffect build() { return this; }
	public String toString() { return type + " " + color + "/" + fade + (flicker ? " flicker" : "") + (trail ? " trail" : ""); }
}
