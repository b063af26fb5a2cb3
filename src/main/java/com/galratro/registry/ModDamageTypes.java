/*
 * Declares the resource key for the walrus tusk damage type; it only names an entry, which is
 * looked up in the loaded damage type registry.
 */
package com.galratro.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.damagesource.DamageType;

public final class ModDamageTypes {
	public static final ResourceKey<DamageType> WALRUS_TUSK = ResourceKey.create(Registries.DAMAGE_TYPE,
			Identifier.fromNamespaceAndPath("ostrich_core", "walrus_tusk"));

	private ModDamageTypes() {
	}
}
