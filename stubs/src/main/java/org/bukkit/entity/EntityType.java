// Bukkit API stand-in.
package org.bukkit.entity;

import org.bukkit.inventory.InventoryHolder;

public enum EntityType {
	BAT("bat"), BLAZE("blaze"), CAVE_SPIDER("cave_spider"), CHICKEN("chicken", Ageable.class), COW("cow", Ageable.class),
	CREEPER("creeper"), DONKEY("donkey", ChestedHorse.class), ELDER_GUARDIAN("elder_guardian"), ENDERMAN("enderman"),
	ENDERMITE("endermite"), EVOKER("evocation_illager"), GHAST("ghast"), GUARDIAN("guardian"),
	HORSE("horse", Ageable.class, Tameable.class, InventoryHolder.class), HUSK("husk"), LLAMA("llama", ChestedHorse.class),
	MAGMA_CUBE("magma_cube"), MUSHROOM_COW("mooshroom", Ageable.class), MULE("mule", ChestedHorse.class),
	OCELOT("ocelot", Ageable.class, Tameable.class), PARROT("parrot", Ageable.class, Tameable.class), PIG("pig", Pig.class),
	PIG_ZOMBIE("zombie_pigman"), POLAR_BEAR("polar_bear", Ageable.class), RABBIT("rabbit", Ageable.class), SHEEP("sheep", Sheep.class),
	SHULKER("shulker"), SILVERFISH("silverfish"), SKELETON("skeleton"),
	SKELETON_HORSE("skeleton_horse", Ageable.class, Tameable.class, InventoryHolder.class), SLIME("slime"), SPIDER("spider"),
	SQUID("squid"), STRAY("stray"), VEX("vex"), VILLAGER("villager", Villager.class), VINDICATOR("vindication_illager"),
	WITCH("witch"), WITHER_SKELETON("wither_skeleton"), WOLF("wolf", Ageable.class, Tameable.class), ZOMBIE("zombie"),
	ZOMBIE_HORSE("zombie_horse", Ageable.class, Tameable.class, InventoryHolder.class), ZOMBIE_VILLAGER("zombie_villager"),
	EGG("egg", Egg.class), PLAYER("player", Player.class);

	private final String name;
	/** What an entity of this type implements; a plain mob is a LivingEntity. */
	public final Class<?>[] interfaces;

	EntityType(String name, Class<?>... interfaces) {
		this.name = name;
		this.interfaces = interfaces.length > 0 ? interfaces : new Class<?>[] { LivingEntity.class };
	}

	public String getName() {
		return name;
	}
}
