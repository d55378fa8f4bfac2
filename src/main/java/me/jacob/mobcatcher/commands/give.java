/*
 * Handles the mobcatchgive command, which only players may run and which needs the mobcatcher.give
 * permission. With no argument it gives one Mob Catcher egg. With an integer argument it gives
 * that many, and any eggs the inventory cannot hold are dropped at the player's feet. The egg's
 * meta is built once and reused for the stacked amount. isInt screens the argument before it is
 * parsed.
 */
package me.jacob.mobcatcher.commands;

import java.util.Arrays;

import me.jacob.mobcatcher.Mobcatcher;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class give implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

		// checks if console tries to execute command

		if (!(sender instanceof Player)) {

			sender.sendMessage(Mobcatcher.color("&4You can't give the console something silly :P"));
			// Returning true here stops Bukkit from also printing the command's usage text.
			return true;
		}

		Player player = (Player) sender;

		if (command.getName().equalsIgnoreCase("mobcatchgive")) {

			// The meta here must match ThrowEvent's template, or the given eggs would not be
			// recognized when right-clicked.
			ItemStack Egg = new ItemStack(Material.MONSTER_EGG);
			ItemMeta EggMeta = Egg.getItemMeta();
			EggMeta.setDisplayName(Mobcatcher.color("&9Mob Catcher"));
			EggMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
			EggMeta.addEnchant(Enchantment.ARROW_DAMAGE, 0, true);
			EggMeta.setLore(Arrays.asList(Mobcatcher.color("&6Catches mobs when thrown at them."),
					Mobcatcher.color("&7Right click to throw egg.")));
			Egg.setItemMeta(EggMeta);

			// checks if sender has permission

			if (player.hasPermission("mobcatcher.give")) {

				// checks if sender has provided argument(s) for command

				if (args.length == 0) {

					// checks if sender has open slot(s) to receive egg item stack

					if (player.getInventory().firstEmpty() == -1) {

						// firstEmpty returns -1 when no slot is free, so the single egg is dropped
						// at the player's location instead.
						player.getWorld().dropItem(player.getLocation(), Egg);
						player.sendMessage(Mobcatcher.color("&8Givng &a1 &8catching egg."));

					} else {

						player.getInventory().addItem(Egg);
						player.sendMessage(Mobcatcher.color("&8Givng &a1 &8catching egg."));
					}

					return true;
				}

				// checks if argument is valid

				if (!isInt(args[0])) {

					// This catches any text that Integer.parseInt rejects, such as "abc" or
					// "99999999999", which is outside the int range.
					sender.sendMessage(Mobcatcher.color("&cMobCatcher: &6" + args[0] + "&c is not a valid number!"));
					return true;
				}

				// Parsing cannot fail here because isInt just accepted the same string.
				int amt = Integer.parseInt(args[0]);
				// The stack is created before the amount is checked. A zero or negative amount is
				// rejected further down, and no item is given in that case.
				ItemStack Egg2 = new ItemStack(Material.MONSTER_EGG, amt);
				Egg2.setItemMeta(EggMeta);

				// Only arguments that read back the same after parsing pass this check. For "5", 5
				// becomes "5" and passes. For "05" or "+5", both parse to 5 but do not match, so
				// nothing is given and no message is sent.
				if (args[0].equalsIgnoreCase(String.valueOf(amt))) {

					// Both branches below behave the same way. addItem returns the stacks it could
					// not place, keyed by index, and each one is dropped at the player's feet. For
					// example, a full inventory given 3 eggs drops all 3.
					if (player.getInventory().firstEmpty() == -1) {

						if (amt > 1) {

							player.getInventory().addItem(Egg2).values().forEach(rest -> player.getWorld().dropItem(player.getLocation(), rest));
							player.sendMessage(Mobcatcher.color("&8Givng &a" + amt + "&8 catching eggs."));

						} else if (amt == 1) {

							player.getInventory().addItem(Egg2).values().forEach(rest -> player.getWorld().dropItem(player.getLocation(), rest));
							player.sendMessage(Mobcatcher.color("&8Givng &a" + amt + "&8 catching egg."));

						} else if (amt < 1) {

							// An amount of 0 or less gives nothing and only reports the error.
							player.sendMessage(
									Mobcatcher.color("&cMobCatcher: the amount must be greater than 0!"));
						}

					} else {

						if (amt > 1) {

							player.getInventory().addItem(Egg2).values().forEach(rest -> player.getWorld().dropItem(player.getLocation(), rest));
							player.sendMessage(Mobcatcher.color("&8Givng &a" + amt + "&8 catching eggs."));

						}

						else if (amt == 1) {

							player.getInventory().addItem(Egg2).values().forEach(rest -> player.getWorld().dropItem(player.getLocation(), rest));
							player.sendMessage(Mobcatcher.color("&8Givng &a" + amt + "&8 catching egg."));

						}

						else if (amt < 1) {

							player.sendMessage(
									Mobcatcher.color("&cMobCatcher: The amount must be greater than &60&c!"));
						}
					}
				}
				// Every path that passed the permission check ends here as handled.
				return true;

			} else {

				player.sendMessage(Mobcatcher.color("&cYou do not have permission to use that command!"));
			}
		}

		// A sender without permission gets here after the denial message, and false makes Bukkit
		// show the usage text as well.
		return false;
	}

	// checks if provided argument is an integer

	public boolean isInt(String text) {

		// Success is decided only by whether parsing throws.
		try {

			Integer.parseInt(text);

		} catch (NumberFormatException e) {

			return false;
		}

		return true;
	}
}
