// Stand-in for Minecraft's PlayerRideableJumping: a mount its rider can make jump.
package net.minecraft.world.entity;

public interface PlayerRideableJumping {
	void onPlayerJump(int jumpAmount);

	boolean canJump();

	void handleStartJump(int jumpScale);

	void handleStopJump();

	int getJumpCooldown();

	float getPlayerJumpPendingScale(int jumpAmount);
}
