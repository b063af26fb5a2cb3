// Stand-in for Minecraft's EntityRendererProvider: makes a renderer; its context bakes the registered layers.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.world.entity.Mob;

@FunctionalInterface
public interface EntityRendererProvider<T extends Mob> {
	MobRenderer<T, ?, ?> create(Context context);

	class Context {
		public static final Map<ModelLayerLocation, Supplier<LayerDefinition>> LAYERS = new HashMap<>();

		public ModelPart bakeLayer(ModelLayerLocation location) {
			// An unregistered location throws NullPointerException here; Minecraft's model set
			// throws IllegalArgumentException.
			return LAYERS.get(location).get().bakeRoot();
		}
	}
}
