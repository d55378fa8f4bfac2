// Stand-in for a Minecraft 1.12 server's NBT compound: named values, compounds among them.
package net.minecraft.server.v1_12_R1;

import java.util.LinkedHashMap;
import java.util.Map;

public class NBTTagCompound extends NBTBase {

	private final Map<String, Object> values = new LinkedHashMap<>();

	public void set(String key, NBTBase value) {
		values.put(key, value);
	}

	public void setString(String key, String value) {
		values.put(key, value);
	}

	public NBTTagCompound copy() {
		NBTTagCompound copy = new NBTTagCompound();
		values.forEach((key, value) -> copy.values.put(key, value instanceof NBTTagCompound ? ((NBTTagCompound) value).copy() : value));
		return copy;
	}

	@Override
	public String toString() {
		// Prints Java map form, {id=pig}; the server's compound prints NBT text such as
		// {id:"pig"}.
		return values.toString();
	}
}
