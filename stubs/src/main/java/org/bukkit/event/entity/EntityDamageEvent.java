// Bukkit API stand-in.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;

/**
 * Keeps no cause or damage, unlike Bukkit's event.
 */
public class EntityDamageEvent extends EntityEvent implements Cancellable {

	public EntityDamageEvent(Entity damagee) {
		super(damagee);
	}
}
