// Bukkit API stand-in.
package org.bukkit;

public enum Material {
	MONSTER_EGG, SADDLE, CHEST, STRING, EGG, SLIME_BALL, DIAMOND
}
