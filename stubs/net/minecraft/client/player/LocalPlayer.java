// Stand-in for Minecraft's LocalPlayer: charges a riding jump while jump is held and sends it on release.
package net.minecraft.client.player;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.PlayerRideableJumping;
import net.minecraft.world.level.Level;

public class LocalPlayer extends AbstractClientPlayer {
	private static final float CHARGE_TICKS = 10.0F;

	private int jumpRidingTicks;
	private float jumpRidingScale;

	public LocalPlayer(Level level) {
		super(level);
	}

	@Override
	public void aiStep() {
		if (getControlledVehicle() instanceof PlayerRideableJumping vehicle && vehicle.canJump()) {
			if (jumping) {
				jumpRidingTicks++;
				jumpRidingScale = Math.min(1.0F, jumpRidingTicks / CHARGE_TICKS);
			} else if (jumpRidingTicks > 0) {
				vehicle.onPlayerJump(Mth.floor(jumpRidingScale * 100.0F));
				sendRidingJump();
				jumpRidingTicks = 0;
			}
		}
		super.aiStep();
	}

	/** The server hands the sent jump to the vehicle, as it does with the riding-jump packet. */
	protected void sendRidingJump() {
		((PlayerRideableJumping) getControlledVehicle()).handleStartJump(Mth.floor(jumpRidingScale * 100.0F));
	}

	public float getJumpRidingScale() {
		return jumpRidingScale;
	}

	@Override
	public boolean isLocalPlayer() {
		return true;
	}
}
