// Bukkit API stand-in.
package org.bukkit.entity;

public interface Pig extends Ageable {

	boolean hasSaddle();
}
