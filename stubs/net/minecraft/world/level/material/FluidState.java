// Stand-in for Minecraft's FluidState: the fluid at a position, by its tag.
package net.minecraft.world.level.material;

import net.minecraft.tags.TagKey;

import org.jetbrains.annotations.Nullable;

public record FluidState(@Nullable TagKey<Fluid> tag) {
	public boolean is(TagKey<Fluid> other) {
		return other.equals(tag);
	}
}
