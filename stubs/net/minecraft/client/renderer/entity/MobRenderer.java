// Stand-in for Minecraft's MobRenderer: fills the living render state; renders by scale, setupAnim and texture.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Mob;

public abstract class MobRenderer<T extends Mob, S extends LivingEntityRenderState, M extends EntityModel<? super S>> {
	protected final M model;

	protected MobRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
		this.model = model;
	}

	public M getModel() {
		return model;
	}

	public abstract S createRenderState();

	public void extractRenderState(T entity, S state, float partialTick) {
		state.ageInTicks = entity.tickCount + partialTick;
		state.ageScale = entity.isBaby() ? 0.5F : 1.0F;
		state.yRot = entity.yHeadRot - entity.yBodyRot;
		state.xRot = entity.getXRot();
		state.walkAnimationPos = entity.walkAnimationPos;
		state.walkAnimationSpeed = entity.walkAnimationSpeed;
	}

	public void render(S state, PoseStack poseStack) {
		scale(state, poseStack);
		model.setupAnim(state);
		Identifier texture = getTextureLocation(state);
		// Throws for a texture absent from the class path and draws nothing; Minecraft draws its
		// missing-texture pattern instead.
		if (MobRenderer.class.getResource("/assets/" + texture.namespace() + "/" + texture.path()) == null) {
			throw new IllegalStateException("No texture " + texture);
		}
	}

	protected void scale(S state, PoseStack poseStack) {
	}

	public abstract Identifier getTextureLocation(S state);
}
