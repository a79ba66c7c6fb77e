// Bukkit API stand-in.
package org.bukkit.inventory;

/**
 * Bukkit's PlayerInventory is an interface, not a class.
 */
public class PlayerInventory {
	ItemStack[] slots = new ItemStack[36];
	public ItemStack[] getContents() { return slots.clone(); }
	public void setContents(ItemStack[] items) { slots = items.clone(); }
	public ItemStack getItem(int slot) { return slots[slot]; }
	public void setItem(int slot, ItemStack item) { slots[slot] = item; }
	public void clear() { slots = new ItemStack[36]; }
	public String toString() {
		String s = "";
		for (int i = 0; i < slots.length; i++) if (slots[i] != null) s += "[" + i + " " + slots[i] + "]";
		return s;
	}
}
