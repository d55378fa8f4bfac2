package me.jacob.mobcatcher.nbt;

import org.bukkit.Bukkit;
import org.bukkit.inventory.ItemStack;

/**
 * Reaches the server's internal item classes by reflection, from the version in the server class's
 * package name, so one jar serves each server version.
 */
public class NbtReflection {

	// A copy of the stack whose NBT tag holds EntityTag with the given id; the other tags stay.
	public static ItemStack setNewEntityTag(ItemStack item, String entity) {

		try {
			// org.bukkit.craftbukkit.v1_12_R1 gives v1_12_R1.
			String version = Bukkit.getServer().getClass().getPackage().getName().split("\\.")[3];
			Class<?> craftItemStack = Class.forName("org.bukkit.craftbukkit." + version + ".inventory.CraftItemStack");
			Class<?> compound = Class.forName("net.minecraft.server." + version + ".NBTTagCompound");

			Object nmsItem = craftItemStack.getMethod("asNMSCopy", ItemStack.class).invoke(null, item);
			Object tag = nmsItem.getClass().getMethod("getTag").invoke(nmsItem);
			if (tag == null) {
				tag = compound.getConstructor().newInstance();
			}
			Object entityTag = compound.getConstructor().newInstance();
			compound.getMethod("setString", String.class, String.class).invoke(entityTag, "id", entity);
			compound.getMethod("set", String.class, compound.getSuperclass()).invoke(tag, "EntityTag", entityTag);
			nmsItem.getClass().getMethod("setTag", compound).invoke(nmsItem, tag);

			return (ItemStack) craftItemStack.getMethod("asBukkitCopy", nmsItem.getClass()).invoke(null, nmsItem);
		} catch (ReflectiveOperationException e) {
			// A server without these classes gets the egg without its EntityTag.
			return item;
		}
	}
}
