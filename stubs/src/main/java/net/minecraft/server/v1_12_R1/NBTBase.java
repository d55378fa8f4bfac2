// Stand-in for a Minecraft 1.12 server's NBT value type.
package net.minecraft.server.v1_12_R1;

public abstract class NBTBase {
}
