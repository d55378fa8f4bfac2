// Bukkit API stand-in.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public interface Player extends LivingEntity, CommandSender {

	GameMode getGameMode();

	PlayerInventory getInventory();

	<T extends Entity> T launchProjectile(Class<T> projectile);
}
