/*
 * Runs a riding scene through Launcher.main, so Ride and the classes it uses are loaded by the
 * launcher. A tamed walrus carries a LocalPlayer whose jump key is held and released twice. The
 * first hold charges half the scale, so the charge takes twenty ticks, not the ten of
 * LocalPlayer's own CHARGE_TICKS. The second hold falls inside the dash cooldown and charges
 * nothing.
 */
package com.galratro;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.galratro.entity.WalrusEntity;
import com.galratro.registry.ModEntities;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.Launcher;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerLevel;

/** A rider run through the loader stand-in, so that Mixin weaves LocalPlayerMixin into the LocalPlayer it loads. */
class LocalPlayerMixinTest {
	@org.junit.jupiter.api.Test
	void walrusDashChargeFillsInTwentyTicksAndStaysEmptyDuringTheCooldown() throws Exception {
		Launcher.main(new String[] {Ride.class.getName()});
	}

	public static final class Ride {
		public static void main(String[] args) {
			ServerLevel level = new ServerLevel();
			LocalPlayer player = new LocalPlayer(level);
			List<Integer> sent = new ArrayList<>();
			// Records each jump strength handed to the walrus, then keeps the normal handling so
			// the dash and its cooldown still happen.
			WalrusEntity walrus = new WalrusEntity(ModEntities.WALRUS, level) {
				@Override
				public void handleStartJump(int jumpScale) {
					sent.add(jumpScale);
					super.handleStartJump(jumpScale);
				}
			};
			level.addFreshEntity(player);
			level.addFreshEntity(walrus);
			// Tamed before riding, since startRiding is refused for anyone but the owner.
			walrus.tame(player);
			player.startRiding(walrus);

			player.setJumping(true);
			// Ten held ticks give 0.5, which is half of a twenty-tick charge.
			tick(level, 10);
			assertEquals(0.5F, player.getJumpRidingScale());
			player.setJumping(false);
			// One tick with jump released sends the charge: floor(0.5 x 100) = 50.
			level.tick();
			player.setJumping(true);
			// The walrus is now cooling down from the dash, so ten held ticks must leave the scale
			// at 0.
			tick(level, 10);
			assertEquals(0.0F, player.getJumpRidingScale());
			player.setJumping(false);
			level.tick();
			// 50 from the charged release, then 1 from the release during the cooldown.
			assertEquals(List.of(50, 1), sent);
			// Twelve ticks since the dash: the release during the cooldown started none.
			assertEquals(WalrusEntity.DASH_COOLDOWN_TICKS - 12, walrus.getMountedDashCooldown());
		}

		private static void tick(ServerLevel level, int ticks) {
			for (int i = 0; i < ticks; i++) {
				level.tick();
			}
		}
	}
}
