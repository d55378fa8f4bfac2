// Bukkit API stand-in.
package org.bukkit.event;

/** The stand-in's PluginManager finds handlers itself, so this list holds nothing. */
public class HandlerList {
}
