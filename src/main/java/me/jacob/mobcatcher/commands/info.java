/*
 * Shows plugin information and a pointer to the help command, but only to senders with the
 * mobcatcher.info permission. Other senders get a denial message, and the method returns false.
 */
package me.jacob.mobcatcher.commands;

import me.jacob.mobcatcher.Mobcatcher;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class info implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

		// checks if player has permission to execute command

		if (sender.hasPermission("mobcatcher.info")) {

			// sends info message to sender

			sender.sendMessage(Mobcatcher.color("&8--- &bMobCatcher&8 ---"));
			sender.sendMessage(Mobcatcher.color(""));
			sender.sendMessage(Mobcatcher.color("&eA plugin to make creatures catchable with spawn eggs!"));
			sender.sendMessage(Mobcatcher.color("&eOriginally created by: &6ExampleAuthor &eRecreated by: &6ExampleMaker"));
			sender.sendMessage(Mobcatcher.color(""));
			sender.sendMessage(Mobcatcher.color("&8--- &aCommands:"));
			sender.sendMessage(Mobcatcher.color(""));
			sender.sendMessage(Mobcatcher.color("&a/mobcatchhelp [mch]&8 - Displays all usable commands"));
			sender.sendMessage(Mobcatcher.color(""));
			sender.sendMessage(Mobcatcher.color("&8--- &bMobCatcher&8 ---"));

			// Returning true marks the command as handled, so no usage text follows.
			return true;

		} else {

			sender.sendMessage(Mobcatcher.color("&cYou do not have permission to use that command!"));
		}

		// A denied sender gets both the denial message and Bukkit's usage text, because false is
		// returned.
		return false;
	}
}
