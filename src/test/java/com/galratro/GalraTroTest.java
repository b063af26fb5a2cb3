/*
 * Checks that starting the mod registers the walrus entity type with its size, category and
 * default attributes, six sound events, a spawn egg shown in the mod's creative tab and in the
 * spawn-egg tab, and one natural spawn rule for cold biomes. Every lookup goes through the
 * registries by an ostrich_core id, so each test passes only if the registered names match. The
 * spawn rule is read from the first entry of BiomeModifications.SPAWNS.
 */
package com.galratro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.galratro.registry.ModEntities;
import com.galratro.registry.ModItems;

import java.util.List;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;

import org.junit.jupiter.api.Test;

class GalraTroTest {
	/**
	 * Builds ids in the ostrich_core namespace, under which every entry checked here is looked up.
	 */
	private static Identifier id(String path) {
		return Identifier.fromNamespaceAndPath("ostrich_core", path);
	}

	@Test
	void startRegistersTheWalrusItsSoundsEggTabAndSpawns() {
		// Creating a TestWorld first loads that class, whose static block runs
		// GalraTro.onInitialize once per JVM, so the registries are filled before the lookups
		// below.
		new TestWorld();
		EntityType<?> walrus = BuiltInRegistries.ENTITY_TYPE.getValue(id("walrus"));
		assertSame(ModEntities.WALRUS, walrus);
		assertEquals(new EntityDimensions(1.8F, 1.4F), walrus.getDimensions());
		assertEquals(MobCategory.CREATURE, walrus.getCategory());
		AttributeSupplier attributes = DefaultAttributes.getSupplier(walrus);
		assertEquals(List.of(50.0, 8.0), List.of(attributes.getValue(Attributes.MAX_HEALTH), attributes.getValue(Attributes.ATTACK_DAMAGE)));
		assertEquals(0.14, attributes.getValue(Attributes.MOVEMENT_SPEED), 1.0E-6);
		for (String sound : List.of("walrus_hurt", "walrus_hurt1", "walrus_idle", "walrus_idle1", "walrus_dies", "walrus_dances")) {
			// Each sound must exist and carry its own id as location, so a sound registered under
			// another name fails here.
			assertEquals(id(sound), BuiltInRegistries.SOUND_EVENT.getValue(id(sound)).location());
		}

		SpawnEggItem egg = (SpawnEggItem) BuiltInRegistries.ITEM.getValue(id("walrus_spawn_egg"));
		assertSame(ModEntities.WALRUS, egg.getType());
		CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.getValue(id("main"));
		assertEquals("itemGroup.ostrich_core", tab.getDisplayName().getString());
		assertSame(egg, tab.getIconItem().getItem());
		// The egg must be the only item in both the mod's tab and the vanilla spawn-egg tab.
		assertEquals(List.of(egg), CreativeModeTabs.getContents(ModItems.ITEM_GROUP_KEY));
		assertEquals(List.of(egg), CreativeModeTabs.getContents(CreativeModeTabs.SPAWN_EGGS));

		// Index 0 takes the first spawn recorded in the static SPAWNS list, so the walrus spawn
		// must be the first one added.
		BiomeModifications.Spawn spawn = BiomeModifications.SPAWNS.get(0);
		// Weight 6, in groups of 1 to 3.
		assertEquals(List.of(MobCategory.CREATURE, walrus, 6, 1, 3),
				List.of(spawn.category(), spawn.type(), spawn.weight(), spawn.minGroupSize(), spawn.maxGroupSize()));
		for (ResourceKey<Biome> biome : List.of(Biomes.FROZEN_OCEAN, Biomes.DEEP_FROZEN_OCEAN, Biomes.SNOWY_BEACH,
				Biomes.ICE_SPIKES, Biomes.FROZEN_RIVER, Biomes.SNOWY_PLAINS, Biomes.SNOWY_SLOPES)) {
			// Each of the seven cold biomes is passed as a context that returns just its key; only
			// inclusion is checked, not that other biomes are left out.
			assertTrue(spawn.biomes().test(() -> biome));
		}
	}
}
