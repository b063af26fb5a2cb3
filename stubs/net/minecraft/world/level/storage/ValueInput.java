// Stand-in for Minecraft's ValueInput: the values an entity loads, by name.
package net.minecraft.world.level.storage;

import java.util.Map;
import java.util.Optional;

public class ValueInput {
	private final Map<String, Object> values;

	public ValueInput(Map<String, Object> values) {
		this.values = values;
	}

	public Optional<Integer> getInt(String key) {
		return Optional.ofNullable((Integer) values.get(key));
	}

	public Optional<String> getString(String key) {
		return Optional.ofNullable((String) values.get(key));
	}
}
