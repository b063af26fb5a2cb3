// Stand-in for Fabric API's BiomeModifications: keeps each spawn added.
package net.fabricmc.fabric.api.biome.v1;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;

public final class BiomeModifications {
	public static final List<Spawn> SPAWNS = new ArrayList<>();

	public static void addSpawn(Predicate<BiomeSelectionContext> selector, MobCategory category, EntityType<?> type,
			int weight, int minGroupSize, int maxGroupSize) {
		// Only records the spawn in SPAWNS; Fabric API's addSpawn changes the selected biomes.
		SPAWNS.add(new Spawn(selector, category, type, weight, minGroupSize, maxGroupSize));
	}

	public record Spawn(Predicate<BiomeSelectionContext> biomes, MobCategory category, EntityType<?> type,
			int weight, int minGroupSize, int maxGroupSize) {
	}
}
