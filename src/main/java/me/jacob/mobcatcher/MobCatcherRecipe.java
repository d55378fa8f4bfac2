/*
 * Builds the blue-named "Mob Catcher" spawn egg item and registers a shaped crafting recipe that
 * outputs one of it. The item's name, hidden enchantment and two lore lines match the template
 * that ThrowEvent compares held items against with isSimilar, so a crafted egg is only throwable
 * while its meta stays identical.
 */
package me.jacob.mobcatcher;

import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;

public class MobCatcherRecipe implements Listener {

	Plugin plugin = Mobcatcher.getPlugin(Mobcatcher.class);

	public void craftingRecipe() {
		ItemStack item = new ItemStack(Material.MONSTER_EGG, 1);
		ItemMeta itemMeta = item.getItemMeta();
		itemMeta.setDisplayName(Mobcatcher.color("&9Mob Catcher"));
		itemMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		// Level 0 with the restriction flag set to true stores an enchantment that HIDE_ENCHANTS
		// keeps out of the tooltip. It still takes part in meta comparison.
		itemMeta.addEnchant(Enchantment.ARROW_DAMAGE, 0, true);
		itemMeta.setLore(Arrays.asList(Mobcatcher.color("&6Catches mobs when thrown at them."),
				Mobcatcher.color("&7Right click to throw egg.")));
		item.setItemMeta(itemMeta);
		// The key is taken from the plugin's own name, so the plugin can register only one recipe
		// under it.
		NamespacedKey catcherRecipeKEY = new NamespacedKey(plugin, plugin.getDescription().getName());
		ShapedRecipe recipe = new ShapedRecipe(catcherRecipeKEY, item);
		// The diamond sits in the centre with string on the four edges. Slime balls take the
		// top-left and bottom-right corners, and eggs the other two.
		recipe.shape("BSE", "SDS", "ESB");
		recipe.setIngredient('S', Material.STRING);
		recipe.setIngredient('E', Material.EGG);
		recipe.setIngredient('B', Material.SLIME_BALL);
		recipe.setIngredient('D', Material.DIAMOND);
		this.plugin.getServer().addRecipe(recipe);
	}
}
