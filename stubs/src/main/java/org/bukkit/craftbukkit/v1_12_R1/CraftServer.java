// Stand-in for a Minecraft 1.12 server: loads the plugins in plugins/ and reads console lines.
package org.bukkit.craftbukkit.v1_12_R1;

import java.io.*;
import java.net.*;
import java.util.*;

import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.entity.*;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class CraftServer implements CommandSender {

	/** Every line printed, in order. */
	public final List<String> log = new ArrayList<>();
	public final World world = new World(this);
	/** By name and alias, in lower case. */
	public final Map<String, Command> commands = new HashMap<>();
	private final Map<String, Player> players = new HashMap<>();
	public final List<ShapedRecipe> recipes = new ArrayList<>();
	private final Map<String, String> permissionDefaults = new HashMap<>();
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final File folder;
	private final PrintStream out;

	/** The folder holds plugins/; out, unless null, shows each line printed. */
	public CraftServer(File folder, PrintStream out) {
		this.folder = folder;
		this.out = out;
		// Each new server replaces the static one, so Bukkit.getServer gives the latest.
		Bukkit.server = this;
	}

	public static void main(String[] args) throws Exception {
		CraftServer server = new CraftServer(new File("."), System.out);
		File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
		for (File jar : jars == null ? new File[0] : jars) {
			server.load(new URLClassLoader(new URL[] { jar.toURI().toURL() }, CraftServer.class.getClassLoader()));
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			server.run(line.trim());
		}
		for (JavaPlugin plugin : server.plugins) {
			server.print("Disabling " + plugin.getDescription().getName());
			plugin.onDisable();
		}
	}

	/** Reads plugin.yml through the loader, takes its commands and permissions, and enables its main class. */
	@SuppressWarnings("unchecked")
	public void load(ClassLoader loader) throws Exception {
		Map<String, Object> yaml = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		((Map<String, Map<String, Object>>) yaml.get("commands")).forEach((name, entry) -> {
			Command command = new Command(name, String.valueOf(entry.getOrDefault("usage", "/<command>")));
			for (Object label : (List<Object>) entry.getOrDefault("aliases", new ArrayList<>())) {
				commands.put(label.toString().toLowerCase(), command);
			}
			commands.put(name.toLowerCase(), command);
		});
		((Map<String, Map<String, Object>>) yaml.get("permissions")).forEach((name, entry) ->
				permissionDefaults.put(name.toLowerCase(), String.valueOf(entry.getOrDefault("default", "op"))));
		String name = (String) yaml.get("name");
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) yaml.get("main")).getConstructor().newInstance();
		plugin.init(this, new PluginDescriptionFile(name), new File(folder, "plugins/" + name));
		print("Enabling " + name);
		// The plugin is enabled at once and onLoad is never called; a server calls onLoad on every
		// plugin first and enables them afterwards.
		plugin.onEnable();
		plugins.add(plugin);
	}

	/** One console line, then the scheduled tasks. */
	public void run(String line) {
		String[] words = line.split(" +");
		String arg = words.length > 2 ? words[2] : "";
		try {
			if (line.startsWith("/")) {
				dispatch(this, line.substring(1));
			} else if (words[0].equals("join")) {
				players.put(words[1], (Player) world.spawn(new Location(world, 0, 64, 0), EntityType.PLAYER, words[1]));
			} else if (words[0].equals("op") || words[0].equals("creative")) {
				boolean op = words[0].equals("op");
				CraftEntity.of(player(words[1])).state.put(op ? "op" : "gameMode", op ? true : GameMode.CREATIVE);
			} else if (words[0].equals("spawn")) {
				CraftEntity mob = CraftEntity.of(world.spawn(new Location(world, 0, 64, 3), EntityType.valueOf(words[1].toUpperCase()), null));
				for (int i = 2; i < words.length; i++) {
					String[] pair = words[i].split("=", 2);
					if (pair[0].equals("item")) {
						mob.inventory.addItem(new ItemStack(Material.valueOf(pair[1].toUpperCase())));
					} else {
						mob.state.put(pair[0], pair[1].matches("true|false") ? (Object) Boolean.valueOf(pair[1]) : pair[1]);
					}
				}
			} else if (words[0].equals("hit") || words[0].equals("land")) {
				Egg egg = (Egg) world.entities.values().stream().filter(e -> e instanceof Egg).reduce((a, b) -> b).get();
				if (words[0].equals("hit")) {
					pluginManager.callEvent(new EntityDamageByEntityEvent(egg, entity(words[1])));
				}
				if (pluginManager.callEvent(new PlayerEggThrowEvent(egg)).isHatching()) {
					CraftEntity.of(world.spawn(egg.getLocation(), EntityType.CHICKEN, null)).state.put("adult", false);
					print("a chick hatches");
				}
				egg.remove();
			} else if (words[0].equals("list")) {
				for (Entity entity : world.entities.values()) {
					print("entity " + entity + " " + CraftEntity.of(entity).state + " inventory " + CraftEntity.of(entity).inventory);
				}
				world.drops.forEach(drop -> print("item " + drop));
				recipes.forEach(recipe -> print("recipe " + recipe));
			} else if (words[1].startsWith("/")) {
				dispatch(player(words[0]), line.substring(words[0].length() + 2));
			} else if (words[1].equals("perm")) {
				CraftEntity.of(player(words[0])).state.put("perm:" + arg.toLowerCase(), Boolean.valueOf(words[3]));
			} else if (words[1].equals("hold")) {
				player(words[0]).getInventory().setItemInMainHand(new ItemStack(Material.valueOf(arg.toUpperCase()), Integer.parseInt(words[3])));
			} else if (!words[1].equals("click")) {
				throw new IllegalArgumentException("unknown line: " + line);
			} else if (arg.isEmpty() || arg.equals("block")) {
				Player player = player(words[0]);
				Action action = arg.isEmpty() ? Action.RIGHT_CLICK_AIR : Action.RIGHT_CLICK_BLOCK;
				// As a client does, the off hand has its turn when the main hand's use was not cancelled.
				if (!pluginManager.callEvent(new PlayerInteractEvent(player, action, player.getInventory().getItemInMainHand(), EquipmentSlot.HAND)).isCancelled()) {
					pluginManager.callEvent(new PlayerInteractEvent(player, action, player.getInventory().getItemInOffHand(), EquipmentSlot.OFF_HAND));
				}
			} else {
				// The client tries a mob click with each hand; a plugin's cancel does not reach it.
				for (EquipmentSlot hand : EquipmentSlot.values()) {
					pluginManager.callEvent(new PlayerInteractEntityEvent(player(words[0]), entity(arg), hand));
				}
			}
		} catch (RuntimeException e) {
			print("error: " + e);
		}
		// Pending tasks run once after each line, whereas a server runs due tasks every tick,
		// twenty times a second.
		scheduler.runPending();
	}

	/** Runs a command as the sender; an executor that returns false earns the usage. */
	public void dispatch(CommandSender sender, String text) {
		String[] words = text.split(" +");
		Command command = commands.get(words[0].toLowerCase());
		if (command == null || command.executor == null) {
			sender.sendMessage("Unknown command: " + words[0]);
		} else if (!command.executor.onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length))) {
			sender.sendMessage(command.usage.replace("<command>", words[0]));
		}
	}

	private Entity entity(String id) {
		return Objects.requireNonNull(world.entities.get(Integer.valueOf(id)), "no entity " + id);
	}

	public Player player(String name) {
		return Objects.requireNonNull(players.get(name), "no player " + name);
	}

	/** A player's own setting comes first, then plugin.yml's default; an undeclared one only for ops. */
	public boolean hasPermission(CraftEntity player, String name) {
		Object set = player.state.get("perm:" + name.toLowerCase());
		boolean op = (Boolean) player.state.get("op");
		String def = permissionDefaults.getOrDefault(name.toLowerCase(), "op");
		// Only a node set on the player or that node's own default counts; Bukkit also grants the
		// children listed under a permission in plugin.yml.
		return set != null ? (Boolean) set : def.equals("true") || def.equals("op") && op || def.equals("not op") && !op;
	}

	/** The console holds every permission. */
	@Override
	public boolean hasPermission(String name) {
		// Returns true even for nodes whose default is false, which Bukkit's console, as an
		// operator, does not hold.
		return true;
	}

	@Override
	public void sendMessage(String message) {
		print("[Console] " + message);
	}

	public void print(String line) {
		log.add(line);
		if (out != null) {
			out.println(line);
		}
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public void addRecipe(ShapedRecipe recipe) {
		recipes.add(recipe);
	}
}
