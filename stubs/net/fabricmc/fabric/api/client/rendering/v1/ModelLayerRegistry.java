// Stand-in for Fabric API's ModelLayerRegistry: hands each layer to the renderer context that bakes it.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.function.Supplier;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

public final class ModelLayerRegistry {
	public static void registerModelLayer(ModelLayerLocation location, Supplier<LayerDefinition> provider) {
		EntityRendererProvider.Context.LAYERS.put(location, provider);
	}
}
