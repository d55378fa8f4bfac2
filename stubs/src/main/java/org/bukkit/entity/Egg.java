// Bukkit API stand-in.
package org.bukkit.entity;

import org.bukkit.util.Vector;

public interface Egg extends Entity {

	/**
	 * Bukkit returns a ProjectileSource here.
	 */
	LivingEntity getShooter();

	void setShooter(LivingEntity shooter);

	void setBounce(boolean bounce);

	void setVelocity(Vector velocity);
}
