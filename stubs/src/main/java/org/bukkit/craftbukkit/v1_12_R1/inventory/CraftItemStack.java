// Stand-in for a Minecraft 1.12 server's item bridge, which NbtReflection finds by reflection.
package org.bukkit.craftbukkit.v1_12_R1.inventory;

import org.bukkit.inventory.ItemStack;

public final class CraftItemStack {

	public static net.minecraft.server.v1_12_R1.ItemStack asNMSCopy(ItemStack item) {
		return new net.minecraft.server.v1_12_R1.ItemStack(item);
	}

	public static ItemStack asBukkitCopy(net.minecraft.server.v1_12_R1.ItemStack item) {
		return new net.minecraft.server.v1_12_R1.ItemStack(item.stack).stack;
	}
}
