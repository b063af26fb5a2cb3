/*
 * Client-only setup that registers the walrus model layer and binds the walrus entity type to its
 * renderer.
 */
package com.galratro;

import com.galratro.client.model.WalrusEntityModel;
import com.galratro.client.renderer.WalrusEntityRenderer;
import com.galratro.registry.ModEntities;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.ModelLayerRegistry;
import net.minecraft.client.renderer.entity.EntityRenderers;

public class GalraTroClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // Pairs LAYER_LOCATION with createBodyLayer, which supplies the mesh baked for that
        // location.
        ModelLayerRegistry.registerModelLayer(WalrusEntityModel.LAYER_LOCATION, WalrusEntityModel::createBodyLayer);
        EntityRenderers.register(ModEntities.WALRUS, WalrusEntityRenderer::new);
    }
}
