/*
 * Registers the walrus entity type when the class first loads; register() then binds its default
 * attributes from WalrusEntity.createAttributes.
 */
package com.galratro.registry;

import com.galratro.entity.WalrusEntity;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;

public final class ModEntities {
	private static final Identifier WALRUS_ID = Identifier.fromNamespaceAndPath("ostrich_core", "walrus");

	/**
	 * Hitbox is 1.8 wide and 1.4 tall with eyes 1.0 up; clients track it within a range of 10 and
	 * receive position updates every 3 ticks.
	 */
	public static final EntityType<WalrusEntity> WALRUS = Registry.register(
			BuiltInRegistries.ENTITY_TYPE,
			WALRUS_ID,
			EntityType.Builder.of(WalrusEntity::new, MobCategory.CREATURE)
					.sized(1.8F, 1.4F)
					.eyeHeight(1.0F)
					.clientTrackingRange(10)
					.updateInterval(3)
					.canSpawnFarFromPlayer()
					.build(ResourceKey.create(Registries.ENTITY_TYPE, WALRUS_ID)));

	private ModEntities() {
	}

	public static void register() {
		// Reading WALRUS here initializes the class, so the type is registered before its
		// attributes are bound.
		FabricDefaultAttributeRegistry.register(WALRUS, WalrusEntity.createAttributes());
	}
}
