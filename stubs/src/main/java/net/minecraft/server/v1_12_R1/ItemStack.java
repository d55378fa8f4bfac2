// Stand-in for a Minecraft 1.12 server's internal item stack: a copy of a Bukkit stack and its tag.
package net.minecraft.server.v1_12_R1;

public class ItemStack {

	public final org.bukkit.inventory.ItemStack stack;

	public ItemStack(org.bukkit.inventory.ItemStack stack) {
		this.stack = stack.clone();
		this.stack.tag = stack.tag == null ? null : ((NBTTagCompound) stack.tag).copy();
	}

	public NBTTagCompound getTag() {
		return (NBTTagCompound) stack.tag;
	}

	public void setTag(NBTTagCompound tag) {
		stack.tag = tag;
	}
}
