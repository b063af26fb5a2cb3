// Stand-in for Minecraft's LivingEntityRenderState: what a living entity's model reads.
package net.minecraft.client.renderer.entity.state;

public class LivingEntityRenderState {
	public float ageInTicks;
	public float ageScale = 1.0F;
	public float yRot;
	public float xRot;
	public float walkAnimationPos;
	public float walkAnimationSpeed;
}
