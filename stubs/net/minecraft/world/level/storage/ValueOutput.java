// Stand-in for Minecraft's ValueOutput: the values an entity saves, by name.
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.Map;

public class ValueOutput {
	public final Map<String, Object> values = new HashMap<>();

	public void putInt(String key, int value) {
		values.put(key, value);
	}

	public void putString(String key, String value) {
		values.put(key, value);
	}
}
