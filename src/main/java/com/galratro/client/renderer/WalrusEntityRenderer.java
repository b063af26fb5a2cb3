/*
 * Draws the walrus mob: each frame the entity's sitting, ramming, dashing and panic flags, idle
 * animation id, and idle, ram and dash progress are copied into a WalrusRenderState for the model
 * to read, with one fixed texture and uniform scaling by age.
 */
package com.galratro.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.galratro.client.model.WalrusEntityModel;
import com.galratro.client.state.WalrusRenderState;
import com.galratro.entity.WalrusEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.Identifier;

public class WalrusEntityRenderer extends MobRenderer<WalrusEntity, WalrusRenderState, WalrusEntityModel> {
	private static final Identifier TEXTURE = Identifier.fromNamespaceAndPath("ostrich_core",
			"textures/entity/walrus.png");

	public WalrusEntityRenderer(EntityRendererProvider.Context context) {
		// 0.9F is the shadow radius given to MobRenderer; the model is built from the layer baked
		// at WalrusEntityModel.LAYER_LOCATION.
		super(context, new WalrusEntityModel(context.bakeLayer(WalrusEntityModel.LAYER_LOCATION)), 0.9F);
	}

	@Override
	public WalrusRenderState createRenderState() {
		return new WalrusRenderState();
	}

	@Override
	public void extractRenderState(WalrusEntity entity, WalrusRenderState state, float tickDelta) {
		// The parent call runs first so base fields such as ageScale are filled before the walrus
		// fields; progress values use tickDelta to blend between ticks.
		super.extractRenderState(entity, state, tickDelta);
		state.sitting = entity.isInSittingPose();
		state.ramming = entity.isRamming();
		state.dashing = entity.isDashing();
		state.panicking = entity.isPanickingFromPuffer();
		state.idleAnim = entity.getIdleAnim();
		state.idleAnimProgress = entity.getIdleAnimProgress(tickDelta);
		state.ramProgress = entity.getRamProgress(tickDelta);
		state.dashProgress = entity.getDashProgress(tickDelta);
	}

	@Override
	protected void scale(WalrusRenderState state, PoseStack poseStack) {
		// The same factor on all three axes keeps proportions, so a smaller ageScale shrinks the
		// whole walrus evenly.
		float s = state.ageScale;
		poseStack.scale(s, s, s);
	}

	@Override
	public Identifier getTextureLocation(WalrusRenderState state) {
		return TEXTURE;
	}
}
