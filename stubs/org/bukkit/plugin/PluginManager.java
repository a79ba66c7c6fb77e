// Bukkit API stand-in.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.*;
import org.bukkit.event.*;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	final List<Listener> listeners = new ArrayList<>();
	public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }
	/**
	 * Ignores priorities and rethrows handler exceptions, where Bukkit orders handlers by priority
	 * and logs their exceptions.
	 */
	public void callEvent(Event event) throws ReflectiveOperationException {
		for (Listener listener : listeners) {
			for (Method method : listener.getClass().getMethods()) {
				EventHandler handler = method.getAnnotation(EventHandler.class);
				if (handler != null && !(handler.ignoreCancelled() && event.isCancelled()) && method.getParameterTypes()[0].isInstance(event)) method.invoke(listener, event);
			}
		}
	}
}
