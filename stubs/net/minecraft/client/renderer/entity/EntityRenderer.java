// Stand-in for Minecraft's EntityRenderer: extracts a render state from an entity and renders it.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity, S> {
	protected EntityRenderer(EntityRendererProvider.Context context) {
	}

	public abstract S createRenderState();

	public abstract void extractRenderState(T entity, S state, float partialTick);

	public abstract void render(S state, PoseStack poseStack);
}
