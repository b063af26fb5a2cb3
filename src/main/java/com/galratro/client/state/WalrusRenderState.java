/*
 * Per-frame snapshot of walrus pose flags, idle animation id and progress values, filled by the
 * renderer and read by the model.
 */
package com.galratro.client.state;

import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;

public class WalrusRenderState extends LivingEntityRenderState {
	public boolean sitting;
	public boolean ramming;
	public boolean dashing;
	public boolean panicking;
	public byte idleAnim;
	public float idleAnimProgress;
	public float ramProgress;
	public float dashProgress;
}
