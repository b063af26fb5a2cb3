// Stand-in for Minecraft's Mth: the maths helpers the mod calls.
package net.minecraft.util;

public final class Mth {
	public static final float DEG_TO_RAD = (float) Math.PI / 180.0F;

	/**
	 * Exact here; Minecraft's Mth.sin reads a lookup table, so its values differ slightly.
	 */
	public static float sin(float value) {
		return (float) Math.sin(value);
	}

	public static float cos(float value) {
		return (float) Math.cos(value);
	}

	public static float clamp(float value, float min, float max) {
		return Math.max(min, Math.min(max, value));
	}

	public static double clamp(double value, double min, double max) {
		return Math.max(min, Math.min(max, value));
	}

	public static int floor(float value) {
		return (int) Math.floor(value);
	}
}
