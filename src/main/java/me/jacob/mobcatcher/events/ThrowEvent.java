/*
 * Listens for right-clicks made with the Mob Catcher item and turns each one into a thrown egg. A
 * click on air or a block launches an egg projectile. A main-hand click on a living entity that is
 * not in the excluded list spawns an egg aimed along the player's view. In both cases one item is
 * used up unless the player is in creative, a sound plays, the player is set as shooter, the egg
 * is added to Mobcatcher.thrownEggs, and the click event is cancelled.
 */
package me.jacob.mobcatcher.events;

import java.util.Arrays;
import java.util.List;

import me.jacob.mobcatcher.Mobcatcher;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Egg;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ThrowEvent implements Listener {

	private Sound sound;
	/**
	 * This is the comparison template. isSimilar checks the material and meta but not the amount,
	 * so stacks of any size match.
	 */
	private ItemStack Egg;

	public ThrowEvent() {

		this.sound = Sound.ENTITY_CHICKEN_EGG;
		this.Egg = new ItemStack(Material.MONSTER_EGG);
		ItemMeta EggMeta = Egg.getItemMeta();
		EggMeta.setDisplayName(Mobcatcher.color("&9Mob Catcher"));
		EggMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		EggMeta.addEnchant(Enchantment.ARROW_DAMAGE, 0, true);
		EggMeta.setLore(Arrays.asList(Mobcatcher.color("&6Catches mobs when thrown at them."), Mobcatcher.color("&7Right click to throw egg.")));
		Egg.setItemMeta(EggMeta);
	}

	@EventHandler
	public void eggThrow(PlayerInteractEvent event) {

		ItemStack item = event.getItem();
		Action action = event.getAction();
		Player player = event.getPlayer();
		World w = player.getWorld();
		Location loc = player.getLocation();

		// The null checks must come before isSimilar, because reading the meta or lore of a plain
		// item could return null.
		if (item != null && item.getItemMeta() != null && item.getItemMeta().getLore() != null && item.isSimilar(Egg) && (action.equals(Action.RIGHT_CLICK_AIR) || action.equals(Action.RIGHT_CLICK_BLOCK))) {

			// The event fires once for each hand, so an egg held in the off hand is never thrown.
			if (event.getHand() == EquipmentSlot.OFF_HAND) {

				return;
			}

			Egg egg = player.launchProjectile(Egg.class);

			if (player.getGameMode() != GameMode.CREATIVE) {

				// Creative players keep their stack, while all others lose one egg per throw.
				item.setAmount(item.getAmount() - 1);
			}

			// The sound uses volume 10 and pitch 1.
			w.playSound(loc, sound, 10, 1);
			egg.setShooter(player);
			Mobcatcher.thrownEggs.add(egg);
			// Cancelling stops the held spawn egg's normal use, such as spawning a mob on the
			// clicked block.
			event.setCancelled(true);
		}
	}

	@EventHandler
	public void rightClickMob(PlayerInteractEntityEvent event) {

		Player player = event.getPlayer();
		Entity entity = event.getRightClicked();
		World w = player.getWorld();
		ItemStack item = player.getInventory().getItemInMainHand();
		Location loc = player.getLocation();

		// The off hand's click would throw a second egg from the main hand.
		if (event.getHand() == EquipmentSlot.OFF_HAND) {

			return;
		}

		// This list contains exactly 13 entity types.
		List<EntityType> entityTypes = Arrays.asList(EntityType.EVOKER, EntityType.WITCH, EntityType.VILLAGER, EntityType.BLAZE, EntityType.HUSK, EntityType.ZOMBIE, EntityType.ZOMBIE_VILLAGER, EntityType.PIG_ZOMBIE, EntityType.SKELETON, EntityType.STRAY, EntityType.WITHER_SKELETON, EntityType.CREEPER, EntityType.VINDICATOR);

		// right-clicking one of these mobs never throws an egg
		if (entityTypes.contains(entity.getType())) {

			return;
		}

		// Only the main-hand item is checked here, so clicks on non-living entities throw nothing.
		if (entity instanceof LivingEntity && item != null && item.getItemMeta() != null && item.getItemMeta().getLore() != null && item.isSimilar(Egg)) {

			// The egg is spawned at eye height and given 1.5 times the unit view direction as its
			// velocity, rather than being launched through launchProjectile.
			Egg egg = player.getWorld().spawn(player.getEyeLocation(), Egg.class);
			egg.setVelocity(player.getLocation().getDirection().multiply(1.5));

			if (player.getGameMode() != GameMode.CREATIVE) {

				item.setAmount(item.getAmount() - 1);
			}

			w.playSound(loc, sound, 10, 1);
			egg.setBounce(true);
			egg.setShooter(player);
			Mobcatcher.thrownEggs.add(egg);
			// Cancelling stops the entity's normal interaction from also running on this click.
			event.setCancelled(true);
		}
	}
}
