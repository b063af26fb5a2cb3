// Stand-in for Minecraft's Biomes: the keys of the cold biomes the mod names.
package net.minecraft.world.level.biome;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class Biomes {
	public static final ResourceKey<Biome> FROZEN_OCEAN = key("frozen_ocean");
	public static final ResourceKey<Biome> DEEP_FROZEN_OCEAN = key("deep_frozen_ocean");
	public static final ResourceKey<Biome> SNOWY_BEACH = key("snowy_beach");
	public static final ResourceKey<Biome> ICE_SPIKES = key("ice_spikes");
	public static final ResourceKey<Biome> FROZEN_RIVER = key("frozen_river");
	public static final ResourceKey<Biome> SNOWY_PLAINS = key("snowy_plains");
	public static final ResourceKey<Biome> SNOWY_SLOPES = key("snowy_slopes");

	private static ResourceKey<Biome> key(String name) {
		return ResourceKey.create(Registries.BIOME, Identifier.withDefaultNamespace(name));
	}
}
