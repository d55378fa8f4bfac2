package me.jacob.mobcatcher;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

/**
 * Every mob that Minecraft 1.12 has a spawn egg for, with its numeric entity id. The constant's
 * name is the EntityType's, and in CamelCase (CAVE_SPIDER gives CaveSpider) it names the
 * CatchChance setting and the catch permission.
 */
public enum EggType {

	BAT(65), BLAZE(61), CAVE_SPIDER(59), CHICKEN(93), COW(92), CREEPER(50), DONKEY(31), ELDER_GUARDIAN(4),
	ENDERMAN(58), ENDERMITE(67), EVOKER(34), GHAST(56), GUARDIAN(68), HORSE(100), HUSK(23), LLAMA(103),
	MAGMA_CUBE(62), MUSHROOM_COW(96), MULE(32), OCELOT(98), PARROT(105), PIG(90), PIG_ZOMBIE(57),
	POLAR_BEAR(102), RABBIT(101), SHEEP(91), SHULKER(69), SILVERFISH(60), SKELETON(51), SKELETON_HORSE(28),
	SLIME(55), SPIDER(52), SQUID(94), STRAY(6), VEX(35), VILLAGER(120), VINDICATOR(36), WITCH(66),
	WITHER_SKELETON(5), WOLF(95), ZOMBIE(54), ZOMBIE_HORSE(29), ZOMBIE_VILLAGER(27);

	private final EntityType entityType;
	private final String friendlyName;
	private final short creatureId;

	EggType(int creatureId) {

		this.entityType = EntityType.valueOf(name());
		this.creatureId = (short) creatureId;
		StringBuilder friendly = new StringBuilder();
		for (String word : name().split("_")) {
			friendly.append(word.charAt(0)).append(word.substring(1).toLowerCase());
		}
		this.friendlyName = friendly.toString();
	}

	// The type of a mob that can be caught, or null.
	public static EggType getEggType(Entity entity) {

		for (EggType eggType : values()) {
			if (eggType.entityType == entity.getType()) {
				return eggType;
			}
		}
		return null;
	}

	public String getFriendlyName() {

		return friendlyName;
	}

	public short getCreatureId() {

		return creatureId;
	}
}
