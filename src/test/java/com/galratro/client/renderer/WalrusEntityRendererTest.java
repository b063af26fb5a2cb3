/*
 * Checks the renderer that the client initializer registers for the walrus. Each draw extracts a
 * render state from a walrus in a TestWorld and renders it into a new PoseStack. The test then
 * reads the body and head parts of the renderer's model. The two parts are fetched once and read
 * after every draw, so each draw must pose them for the state it was given.
 */
package com.galratro.client.renderer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.galratro.GalraTroClient;
import com.galratro.TestWorld;
import com.galratro.client.state.WalrusRenderState;
import com.galratro.entity.WalrusEntity;
import com.galratro.registry.ModEntities;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.world.entity.AgeableMob;

import org.junit.jupiter.api.Test;

class WalrusEntityRendererTest {
	private final TestWorld world = new TestWorld();
	private WalrusEntityRenderer renderer;
	private PoseStack poseStack;

	/**
	 * A new PoseStack for each draw, since this stack multiplies scales and reuse would compound
	 * them.
	 */
	private WalrusRenderState draw(WalrusEntity walrus, float partialTick) {
		WalrusRenderState state = renderer.createRenderState();
		renderer.extractRenderState(walrus, state, partialTick);
		poseStack = new PoseStack();
		renderer.render(state, poseStack);
		return state;
	}

	@Test
	void registeredRendererPosesSittingLookingRammingAndBabyWalruses() {
		new GalraTroClient().onInitializeClient();
		// Built through EntityRenderers after onInitializeClient, so the registered factory is the
		// one tested; the cast fails if another renderer type is registered.
		renderer = (WalrusEntityRenderer) EntityRenderers.createRenderer(ModEntities.WALRUS, new EntityRendererProvider.Context());
		ModelPart body = renderer.getModel().root().getChild("body");
		ModelPart head = body.getChild("head");
		WalrusEntity walrus = world.walrus;

		walrus.setInSittingPose(true);
		assertTrue(draw(walrus, 0.0F).sitting);
		// Sitting rolls the body a quarter turn (pi / 2) about z and sets its y to 10.
		assertEquals((float) Math.PI / 2.0F, body.zRot);
		assertEquals(10.0F, body.y);
		assertEquals(0.55F, head.zRot);

		walrus.setInSittingPose(false);
		// The head is 60 degrees off the body and the pitch is -45, yet the head part turns only
		// 25 and -20 degrees, so the model does not copy the look angles one to one.
		walrus.yHeadRot = walrus.yBodyRot + 60.0F;
		walrus.setXRot(-45.0F);
		draw(walrus, 0.0F);
		assertEquals(0.0F, body.zRot);
		assertEquals((float) Math.toRadians(25.0F), head.yRot, 1.0E-6F);
		assertEquals((float) Math.toRadians(-20.0F), head.xRot, 1.0E-6F);

		walrus.beginRamAttack();
		WalrusRenderState ramming = draw(walrus, 0.5F);
		assertTrue(ramming.ramming && ramming.ramProgress > 0.0F);
		// The head's xRot is -0.7 radians times the ram progress; e.g. progress 0.5 gives -0.35.
		assertEquals(-0.7F * ramming.ramProgress, head.xRot, 1.0E-6F);

		WalrusEntity baby = world.add(ModEntities.WALRUS.create(world.level), 5, 5);
		// BABY_START_AGE makes it a baby, drawn at half height through the pose stack's y scale.
		baby.setAge(AgeableMob.BABY_START_AGE);
		draw(baby, 0.0F);
		assertEquals(0.5F, poseStack.yScale);
	}
}
