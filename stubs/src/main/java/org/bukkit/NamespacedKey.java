// Bukkit API stand-in.
package org.bukkit;

import java.util.Locale;

import org.bukkit.plugin.Plugin;

public final class NamespacedKey {

	private final String namespace, key;

	public NamespacedKey(Plugin plugin, String key) {
		this.namespace = plugin.getDescription().getName().toLowerCase(Locale.ROOT);
		// Bukkit also rejects keys with invalid characters; this stub does not check.
		this.key = key.toLowerCase(Locale.ROOT);
	}

	@Override
	public String toString() {
		return namespace + ":" + key;
	}
}
