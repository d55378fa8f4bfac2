// Bukkit API stand-in.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.Bukkit;
import org.bukkit.event.*;

public class PluginManager {

	/** Each handler as its listener and method, in priority order. */
	private final List<Object[]> handlers = new ArrayList<>();

	public void registerEvents(Listener listener, Plugin plugin) {
		// Only public methods are found here, where Bukkit also registers the listener's own
		// private and protected handlers.
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) {
				method.setAccessible(true);
				handlers.add(new Object[] { listener, method });
			}
		}
		handlers.sort(Comparator.comparing(handler -> ((Method) handler[1]).getAnnotation(EventHandler.class).priority()));
	}

	public <T extends Event> T callEvent(T event) {
		for (Object[] handler : handlers) {
			Method method = (Method) handler[1];
			if (method.getParameterTypes()[0].isInstance(event) && !(event.isCancelled() && method.getAnnotation(EventHandler.class).ignoreCancelled())) {
				try {
					method.invoke(handler[0], event);
				} catch (ReflectiveOperationException e) {
					Bukkit.server.print("Could not pass " + event.getClass().getSimpleName() + " to " + method.getName() + ": " + e.getCause());
				}
			}
		}
		return event;
	}
}
