// Bukkit API stand-in.
package org.bukkit.util;

public class Vector {

	private double x, y, z;

	public Vector(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Vector multiply(double factor) {
		x *= factor;
		y *= factor;
		z *= factor;
		return this;
	}

	@Override
	public String toString() {
		// Bukkit prints x,y,z unrounded and without parentheses.
		return String.format("(%.2f, %.2f, %.2f)", x, y, z);
	}
}
