// Bukkit API stand-in.
package org.bukkit.entity;

import org.bukkit.inventory.InventoryHolder;

/**
 * Holds only some of Bukkit's entity types.
 */
public enum EntityType {
	BAT, BLAZE, CAVE_SPIDER, CHICKEN(Ageable.class), COW(Ageable.class), CREEPER, DONKEY(ChestedHorse.class), ELDER_GUARDIAN,
	ENDERMAN, ENDERMITE, EVOKER("evocation_illager"), GHAST, GUARDIAN, HORSE(Ageable.class, Tameable.class, InventoryHolder.class),
	HUSK, LLAMA(ChestedHorse.class), MAGMA_CUBE, MUSHROOM_COW("mooshroom", Ageable.class), MULE(ChestedHorse.class),
	OCELOT(Ageable.class, Tameable.class), PARROT(Ageable.class, Tameable.class), PIG(Pig.class), PIG_ZOMBIE("zombie_pigman"),
	POLAR_BEAR(Ageable.class), RABBIT(Ageable.class), SHEEP(Sheep.class), SHULKER, SILVERFISH, SKELETON,
	SKELETON_HORSE(Ageable.class, Tameable.class, InventoryHolder.class), SLIME, SPIDER, SQUID, STRAY, VEX, VILLAGER(Villager.class),
	VINDICATOR("vindication_illager"), WITCH, WITHER_SKELETON, WOLF(Ageable.class, Tameable.class), ZOMBIE,
	ZOMBIE_HORSE(Ageable.class, Tameable.class, InventoryHolder.class), ZOMBIE_VILLAGER, EGG(Egg.class), PLAYER(Player.class);

	private final String name;
	/** What an entity of this type implements; a plain mob is a LivingEntity. */
	public final Class<?>[] interfaces;

	EntityType(Class<?>... interfaces) {
		this(null, interfaces);
	}

	/** The name is Minecraft's, where it is not the constant's in lower case. */
	EntityType(String name, Class<?>... interfaces) {
		this.name = name != null ? name : name().toLowerCase();
		// Bukkit's enum has no such array; it names one entity class per type through
		// getEntityClass instead.
		this.interfaces = interfaces.length > 0 ? interfaces : new Class<?>[] { LivingEntity.class };
	}

	public String getName() {
		return name;
	}
}
