// Bukkit API stand-in.
package org.bukkit;

import java.lang.reflect.Proxy;
import java.util.*;

import org.bukkit.craftbukkit.v1_12_R1.*;
import org.bukkit.entity.*;
import org.bukkit.inventory.ItemStack;

/** The one world: its entities and the items dropped in it. */
public class World {

	public final CraftServer server;
	public final Map<Integer, Entity> entities = new LinkedHashMap<>();
	public final List<String> drops = new ArrayList<>();
	private int nextId = 1;

	public World(CraftServer server) {
		this.server = server;
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		server.print("sound " + sound + " pitch " + pitch + " at " + location);
	}

	public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra) {
		server.print("particle " + particle + " at " + location);
	}

	/**
	 * Only logs the drop and returns nothing, whereas Bukkit spawns an Item entity and returns it,
	 * and its dropItemNaturally also offsets the item randomly.
	 */
	public void dropItem(Location location, ItemStack item) {
		drops.add(item + " at " + location);
		server.print("dropped " + item);
	}

	public void dropItemNaturally(Location location, ItemStack item) {
		dropItem(location, item);
	}

	public <T extends Entity> T spawn(Location location, Class<T> kind) {
		EntityType type = Arrays.stream(EntityType.values()).filter(t -> t.interfaces[0] == kind).findFirst().get();
		return kind.cast(spawn(location, type, null));
	}

	/** A named entity is a player. */
	public Entity spawn(Location location, EntityType type, String name) {
		Entity entity = (Entity) Proxy.newProxyInstance(World.class.getClassLoader(), type.interfaces, new CraftEntity(nextId, type, this, location, name));
		entities.put(nextId++, entity);
		server.print("spawned " + entity + " at " + location);
		return entity;
	}

	public void remove(int id) {
		server.print("removed " + entities.remove(id));
	}
}
