package me.jacob.mobcatcher;

import java.util.HashSet;
import java.util.Set;

import me.jacob.mobcatcher.commands.give;
import me.jacob.mobcatcher.commands.help;
import me.jacob.mobcatcher.commands.info;
import me.jacob.mobcatcher.events.ThrowEvent;
import me.jacob.mobcatcher.listeners.MobCatcherEntityListener;
import me.jacob.mobcatcher.listeners.MobCatcherPlayerListener;

import org.bukkit.ChatColor;
import org.bukkit.entity.Egg;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plugin's start: writes the default config, then sets up the commands, listeners and recipe.
 */
public class Mobcatcher extends JavaPlugin {

	// Eggs thrown with a Mob Catcher: only these may catch, and none of them hatches.
	public static Set<Egg> thrownEggs = new HashSet<>();

	@Override
	public void onEnable() {

		saveDefaultConfig();

		getCommand("mobcatchhelp").setExecutor(new help());
		getCommand("mobcatchinfo").setExecutor(new info());
		getCommand("mobcatchgive").setExecutor(new give());

		getServer().getPluginManager().registerEvents(new ThrowEvent(), this);
		getServer().getPluginManager().registerEvents(new MobCatcherPlayerListener(), this);
		getServer().getPluginManager().registerEvents(new MobCatcherEntityListener(this), this);

		new MobCatcherRecipe().craftingRecipe();
	}

	// Turns '&' colour codes into Minecraft's.
	public static String color(String text) {

		return ChatColor.translateAlternateColorCodes('&', text);
	}
}
