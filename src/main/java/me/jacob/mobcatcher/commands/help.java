/*
 * Sends a fixed multi-line help text. Senders with the mobcatcher.helpAdmin permission get a list
 * that includes the give command. Everyone else gets a shorter list covering the help and info
 * commands. Both paths return true, so Bukkit never appends usage text.
 */
package me.jacob.mobcatcher.commands;

import me.jacob.mobcatcher.Mobcatcher;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class help implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

		// checks if sender has permission

		if (sender.hasPermission("mobcatcher.helpAdmin")) {

			// sends admin help message to sender

			sender.sendMessage(Mobcatcher.color("&8--- &bMobCatcher&8 ---"));
			// Passing an empty string through color sends an empty message, which acts as a spacer
			// line.
			sender.sendMessage(Mobcatcher.color(""));
			sender.sendMessage(Mobcatcher.color("&eAll available commands for admins."));
			sender.sendMessage(Mobcatcher.color("&8--- &bCommands:"));
			sender.sendMessage(Mobcatcher.color(""));
			sender.sendMessage(Mobcatcher.color("&a/mobcatchhelp [mch]&8 - Displays all usable commands."));
			sender.sendMessage(Mobcatcher.color("&a/mobcatchinfo [mci]&8 - Displays plugin information."));
			// The give command appears only in the admin list, since running it needs the
			// mobcatcher.give permission.
			sender.sendMessage(Mobcatcher.color("&a/mobcatchgive [mcg] <amount>&8 - Gives player mob catching egg."));
			sender.sendMessage(Mobcatcher.color(""));
			sender.sendMessage(Mobcatcher.color("&8--- &bMobCatcher&8 ---"));

		} else {

			// sends help message to sender

			sender.sendMessage(Mobcatcher.color("&8--- &bMobCatcher&8 ---"));
			sender.sendMessage(Mobcatcher.color(""));
			sender.sendMessage(Mobcatcher.color("&eAll available commands for players."));
			sender.sendMessage(Mobcatcher.color(""));
			sender.sendMessage(Mobcatcher.color("&8--- &bCommands:"));
			sender.sendMessage(Mobcatcher.color(""));
			sender.sendMessage(Mobcatcher.color("&a/mobcatchhelp [mch]&8 - Displays all usable commands."));
			sender.sendMessage(Mobcatcher.color("&a/mobcatchinfo [mci]&8 - Displays plugin information."));
			sender.sendMessage(Mobcatcher.color(""));
			sender.sendMessage(Mobcatcher.color("&8--- &bMobCatcher&8 ---"));

			return true;
		}

		// This is reached only by the admin branch, because the player branch returns on its own.
		return true;
	}
}
