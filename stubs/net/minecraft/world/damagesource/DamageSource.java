// Stand-in for Minecraft's DamageSource: the type of a hit.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;

import org.jetbrains.annotations.Nullable;

public class DamageSource {
	private final ResourceKey<DamageType> type;

	public DamageSource(ResourceKey<DamageType> type, @Nullable Entity entity) {
		this.type = type;
	}

	public boolean is(ResourceKey<DamageType> type) {
		return this.type.equals(type);
	}
}
