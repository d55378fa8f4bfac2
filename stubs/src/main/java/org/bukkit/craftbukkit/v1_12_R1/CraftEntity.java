// Stand-in for a Minecraft 1.12 server's entities: one handler behind every entity interface.
package org.bukkit.craftbukkit.v1_12_R1;

import java.lang.reflect.*;
import java.util.*;

import org.bukkit.*;
import org.bukkit.entity.*;
import org.bukkit.inventory.*;

public class CraftEntity implements InvocationHandler {

	private final int id;
	private final EntityType type;
	private final World world;
	private final Location location;
	private final String name;
	/** adult, tamed, saddle, shooter, gameMode, op, perm:NODE and the like. */
	public final Map<String, Object> state = new LinkedHashMap<>();
	public final Inventory inventory;

	public CraftEntity(int id, EntityType type, World world, Location location, String name) {
		this.id = id;
		this.type = type;
		this.world = world;
		this.location = location;
		this.name = name;
		inventory = name != null ? new PlayerInventory() : new Inventory(8);
		if (name != null) {
			state.put("gameMode", GameMode.SURVIVAL);
			state.put("op", false);
		} else if (Ageable.class.isAssignableFrom(type.interfaces[0])) {
			state.put("adult", true);
		}
	}

	public static CraftEntity of(Object entity) {
		return (CraftEntity) Proxy.getInvocationHandler(entity);
	}

	@Override
	@SuppressWarnings("unchecked")
	public Object invoke(Object proxy, Method method, Object[] args) {
		String call = method.getName();
		switch (call) {
		case "equals":
			return proxy == args[0];
		case "hashCode":
			return id;
		case "toString":
			return type + " " + id + (name == null ? "" : " " + name);
		case "getType":
			return type;
		case "getName":
			return name != null ? name : state.getOrDefault("customName", type.getName());
		case "getLocation":
			return location;
		case "getEyeLocation":
			return location.add(0, 1.62, 0);
		case "getWorld":
			return world;
		case "getInventory":
			return inventory;
		case "remove":
			world.remove(id);
			return null;
		case "sendMessage":
			world.server.print("[" + name + "] " + args[0]);
			return null;
		case "hasPermission":
			return world.server.hasPermission(this, (String) args[0]);
		case "launchProjectile":
			Entity projectile = world.spawn(location.add(0, 1.62, 0), (Class<Entity>) args[0]);
			of(projectile).state.put("shooter", proxy);
			of(projectile).state.put("velocity", location.getDirection().multiply(1.5));
			return projectile;
		default:
			// Other getters and setters read and write the state named after them: isAdult reads adult.
			String key = call.replaceFirst("^(is|has|get|set)(.)", "$2");
			key = key.substring(0, 1).toLowerCase() + key.substring(1);
			if (call.startsWith("set")) {
				state.put(key, args[0]);
				return null;
			}
			// A state that was never set reads as false for a boolean getter and as null for any
			// other, so a fresh mob counts as untamed and unsaddled; Bukkit reads the live entity
			// instead.
			return state.getOrDefault(key, method.getReturnType() == boolean.class ? false : null);
		}
	}
}
