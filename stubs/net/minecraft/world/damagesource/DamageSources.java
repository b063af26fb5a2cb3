// Stand-in for Minecraft's DamageSources: damage types come from the data files, as the game loads them.
package net.minecraft.world.damagesource;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import org.jetbrains.annotations.Nullable;

public class DamageSources {
	private static final ResourceKey<DamageType> MOB_ATTACK =
			ResourceKey.create(Registries.DAMAGE_TYPE, Identifier.withDefaultNamespace("mob_attack"));

	public DamageSource source(ResourceKey<DamageType> type, @Nullable Entity entity) {
		Identifier id = type.location();
		// Looks for the type's JSON on the classpath, where the game looks the key up in the
		// loaded damage type registry.
		if (DamageSources.class.getResource("/data/" + id.namespace() + "/damage_type/" + id.path() + ".json") == null) {
			throw new IllegalStateException("No damage type " + id);
		}
		return new DamageSource(type, entity);
	}

	public DamageSource mobAttack(LivingEntity mob) {
		return new DamageSource(MOB_ATTACK, mob);
	}
}
