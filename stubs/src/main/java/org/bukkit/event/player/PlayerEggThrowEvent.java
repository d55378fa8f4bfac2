// Bukkit API stand-in.
package org.bukkit.event.player;

import org.bukkit.entity.Egg;
import org.bukkit.event.Event;

/**
 * Lacks Bukkit's player, hatch count and hatch type.
 */
public class PlayerEggThrowEvent extends Event {

	private final Egg egg;
	private boolean hatching = true;

	public PlayerEggThrowEvent(Egg egg) {
		this.egg = egg;
	}

	public Egg getEgg() {
		return egg;
	}

	public boolean isHatching() {
		return hatching;
	}

	public void setHatching(boolean hatching) {
		this.hatching = hatching;
	}
}
