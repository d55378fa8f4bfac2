// Bukkit API stand-in.
package org.bukkit.inventory;

import java.util.Map;
import java.util.TreeMap;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;

public class ShapedRecipe {

	private final NamespacedKey key;
	private final ItemStack result;
	private final Map<Character, Material> ingredients = new TreeMap<>();
	private String[] shape;

	public ShapedRecipe(NamespacedKey key, ItemStack result) {
		this.key = key;
		this.result = result.clone();
	}

	public ShapedRecipe shape(String... rows) {
		shape = rows;
		return this;
	}

	public ShapedRecipe setIngredient(char symbol, Material ingredient) {
		// Unchecked here; Bukkit rejects a symbol that is not in the shape.
		ingredients.put(symbol, ingredient);
		return this;
	}

	public ItemStack getResult() {
		return result.clone();
	}

	@Override
	public String toString() {
		return key + " " + String.join("/", shape) + " " + ingredients + " makes " + result;
	}
}
