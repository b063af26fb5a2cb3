/*
 * Changes the client player's riding charge bar while a walrus is the controlled vehicle: during
 * the walrus's mounted dash cooldown the charge stays at zero, otherwise it fills in a straight
 * line over WalrusEntity.JUMP_CHARGE_TICKS, and a zero charge is raised slightly before the riding
 * jump is sent.
 */
package com.galratro.mixin.client;

import com.galratro.entity.WalrusEntity;

import net.minecraft.client.player.LocalPlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LocalPlayer.class)
public abstract class LocalPlayerMixin {
	@Shadow
	private int jumpRidingTicks;
	@Shadow
	private float jumpRidingScale;

	@Inject(method = "aiStep", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/player/AbstractClientPlayer;aiStep()V"))
	private void galratro$stretchWalrusDashCharge(CallbackInfo ci) {
		LocalPlayer self = (LocalPlayer) (Object) this;
		if (!(self.getControlledVehicle() instanceof WalrusEntity walrus)) {
			return;
		}

		// After dash, force a full re-charge by holding the charge scale at 0.
		if (walrus.getMountedDashCooldown() > 0) {
			if (jumpRidingTicks >= 0) {
				jumpRidingScale = 0.0F;
			}
			return;
		}

		// 20 ticks to fill.
		if (jumpRidingTicks >= 0) {
			// Example: halfway through the charge window the scale is 0.5, and once
			// jumpRidingTicks reaches the window it stays at 1.0; negative tick counts leave the
			// scale untouched.
			jumpRidingScale = Math.min(1.0F, (float) jumpRidingTicks / WalrusEntity.JUMP_CHARGE_TICKS);
		}
	}

	@Inject(method = "sendRidingJump", at = @At("HEAD"))
	private void galratro$ensureWalrusDashPacket(CallbackInfo ci) {
		LocalPlayer self = (LocalPlayer) (Object) this;
		if (!(self.getControlledVehicle() instanceof WalrusEntity)) {
			return;
		}
		// Ensure packet is sent
		if (jumpRidingScale <= 0.0F) {
			jumpRidingScale = 0.01F;
		}
	}
}
