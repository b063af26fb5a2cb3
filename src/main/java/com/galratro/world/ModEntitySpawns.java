/*
 * Sets where walruses spawn: a ground placement rule checked by
 * WalrusEntity.checkWalrusSpawnRules, and natural spawns in seven cold biomes.
 */
package com.galratro.world;

import com.galratro.entity.WalrusEntity;
import com.galratro.registry.ModEntities;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.levelgen.Heightmap;

public final class ModEntitySpawns {
	private ModEntitySpawns() {
	}

	public static void register() {
		// Spawn height comes from the heightmap that skips leaves, so walruses are placed on the
		// ground below tree canopies.
		SpawnPlacements.register(
				ModEntities.WALRUS,
				SpawnPlacementTypes.ON_GROUND,
				Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
				WalrusEntity::checkWalrusSpawnRules);

		// Added in the creature category with spawn weight 6 and groups of 1 to 3 walruses.
		BiomeModifications.addSpawn(
				BiomeSelectors.includeByKey(
						Biomes.FROZEN_OCEAN,
						Biomes.DEEP_FROZEN_OCEAN,
						Biomes.SNOWY_BEACH,
						Biomes.ICE_SPIKES,
						Biomes.FROZEN_RIVER,
						Biomes.SNOWY_PLAINS,
						Biomes.SNOWY_SLOPES),
				MobCategory.CREATURE,
				ModEntities.WALRUS,
				6,
				1,
				3);
	}
}
