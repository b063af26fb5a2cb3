/*
 * Tests walrus behaviour in a TestWorld: spawn rules by ground block, taming with fish, healing,
 * sitting, riding and steering on land and in water, the charged dash and its cooldown, pufferfish
 * panic, breeding, the periodic fish hunt, ramming, the idle animation, save and load, leashing,
 * walk-target values and sounds. Each test gets a new world with the player at z -5 and the walrus
 * at the origin. Tests call the walrus directly and tick the level. Three helpers reload a walrus
 * from saved values, measure one tick of movement and check the spawn rules at a fixed spot.
 */
package com.galratro.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.galratro.TestWorld;
import com.galratro.registry.ModDamageTypes;
import com.galratro.registry.ModEntities;
import com.galratro.registry.ModSounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.animal.fish.Cod;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class WalrusEntityTest {
	private final TestWorld world = new TestWorld();
	private final Player player = world.player;
	private final WalrusEntity walrus = world.walrus;

	/**
	 * Creates a new walrus from the values written into output, so a test can see what survives a
	 * save.
	 */
	private WalrusEntity reloaded(ValueOutput output) {
		WalrusEntity loaded = ModEntities.WALRUS.create(world.level);
		loaded.load(new ValueInput(output.values));
		return loaded;
	}

	/**
	 * The walrus's displacement over exactly one level tick.
	 */
	private Vec3 step() {
		Vec3 from = walrus.position();
		world.tick(1);
		return walrus.position().subtract(from);
	}

	private boolean spawnsOn(Block ground, Block here) {
		// (50, 0, 50) is outside the ice floor, which ends at 30, so only the two blocks set here
		// decide the result.
		BlockPos pos = new BlockPos(50, 0, 50);
		world.level.setBlockAndUpdate(pos.below(), ground.defaultBlockState());
		world.level.setBlockAndUpdate(pos, here.defaultBlockState());
		return SpawnPlacements.checkSpawnRules(ModEntities.WALRUS, world.level, EntitySpawnReason.NATURAL, pos, RandomSource.create());
	}

	@Test
	void spawnsOnIceOrUnderSnowButNotOnBareGroundOrPowderSnow() {
		assertTrue(spawnsOn(Blocks.ICE, Blocks.AIR) && spawnsOn(Blocks.SNOW_BLOCK, Blocks.AIR));
		// A snow layer at the spot allows spawning even above grass or sand.
		assertTrue(spawnsOn(Blocks.GRASS_BLOCK, Blocks.SNOW) && spawnsOn(Blocks.SAND, Blocks.SNOW));
		for (Block bare : List.of(Blocks.GRASS_BLOCK, Blocks.STONE, Blocks.POWDER_SNOW)) {
			// Powder snow below counts as bare ground, like grass and stone.
			assertFalse(spawnsOn(bare, Blocks.AIR));
		}
	}

	@Test
	void fishAreUsedOneAtATimeUntilOneInThirtyTwoTamesAndABabyKeepsItsFish() {
		List<Byte> events = new ArrayList<>();
		// Records each entity event byte, so the feeding attempts can be counted.
		WalrusEntity wild = world.add(new WalrusEntity(ModEntities.WALRUS, world.level) {
			@Override
			public void handleEntityEvent(byte event) {
				events.add(event);
			}
		}, 3, 3);
		// At the one-in-32 chance the test name gives, 1000 fish all failing has a chance of
		// (31/32)^1000, about 1.6e-14.
		ItemStack fish = new ItemStack(Items.TROPICAL_FISH, 1000);
		player.setItemInHand(InteractionHand.MAIN_HAND, fish);
		// Stops on taming or when the fish run out; every use must return SUCCESS whether or not
		// it tames.
		while (!wild.isTame() && fish.getCount() > 0) {
			assertEquals(InteractionResult.SUCCESS, wild.mobInteract(player, InteractionHand.MAIN_HAND));
		}
		assertTrue(wild.isOwnedBy(player));
		// One event per fish, so this shows that each feeding takes exactly one fish.
		assertEquals(1000 - events.size(), fish.getCount());
		// The taming fish gives event 7, and every failed attempt before it gave 6.
		assertEquals((byte) 7, events.remove(events.size() - 1));
		assertTrue(events.stream().allMatch(event -> event == 6));

		walrus.setAge(AgeableMob.BABY_START_AGE);
		// A baby returns PASS for cod, so the single cod placed by use stays in the hand.
		assertEquals(InteractionResult.PASS, world.use(player, walrus, Items.COD));
		assertEquals(1, player.getItemInHand(InteractionHand.MAIN_HAND).getCount());
	}

	@Test
	void ownerHealsItsHurtWalrusWithAFish() {
		walrus.tame(player);
		// A salmon heals 4, from 30 to 34 of the 50 maximum, uses up the fish and plays the eat
		// sound once.
		walrus.setHealth(30.0F);
		world.use(player, walrus, Items.SALMON);
		assertEquals(34.0F, walrus.getHealth());
		assertTrue(player.getItemInHand(InteractionHand.MAIN_HAND).isEmpty());
		assertEquals(1, world.played(SoundEvents.GENERIC_EAT.value()));
	}

	@Test
	void sneakUseTogglesSittingAndAHitMakesItStandWithHalfTheDamage() {
		walrus.tame(player);
		player.setShiftKeyDown(true);
		// A sneak-use by the owner toggles the order, and the pose follows on the next tick.
		walrus.mobInteract(player, InteractionHand.MAIN_HAND);
		world.tick(1);
		assertTrue(walrus.isInSittingPose());
		walrus.mobInteract(player, InteractionHand.MAIN_HAND);
		world.tick(1);
		assertFalse(walrus.isInSittingPose());

		// Sits it again, so the hit below lands on a sitting walrus.
		walrus.mobInteract(player, InteractionHand.MAIN_HAND);
		world.tick(1);
		// Only 5 of the 10 damage is taken (50 to 45), and the hit clears both the order and the
		// pose.
		walrus.hurtServer(world.level, world.level.damageSources().mobAttack(player), 10.0F);
		world.tick(1);
		assertFalse(walrus.isOrderedToSit() || walrus.isInSittingPose());
		assertEquals(45.0F, walrus.getHealth());
	}

	@Test
	void onlyTheOwnerRidesItsTameAdultAndSteersIt() {
		Player stranger = world.add(new Player(world.level), 5, 0);
		walrus.tame(player);
		// A baby gives no ride to its owner, and a grown walrus gives none to a stranger.
		walrus.setAge(AgeableMob.BABY_START_AGE);
		walrus.mobInteract(player, InteractionHand.MAIN_HAND);
		walrus.setAge(0);
		walrus.mobInteract(stranger, InteractionHand.MAIN_HAND);
		assertFalse(player.isPassenger() || stranger.isPassenger());
		walrus.mobInteract(player, InteractionHand.MAIN_HAND);
		// Once the owner rides, a stranger cannot mount as well.
		assertFalse(stranger.startRiding(walrus));

		// At yaw 0, forward moves 0.20 a tick along +z, backward 0.05 (a quarter) and sideways
		// 0.10 (half).
		player.zza = 1.0F;
		assertEquals(0.20, step().z, 1.0E-4);
		// The rider sits 1.8875 blocks above the walrus's position.
		assertEquals(walrus.position().y + 1.8875, player.position().y, 1.0E-4);
		player.zza = -1.0F;
		assertEquals(-0.05, step().z, 1.0E-4);
		player.zza = 0.0F;
		player.xxa = 1.0F;
		assertEquals(0.10, step().x, 1.0E-4);
		// The walrus takes the rider's yaw of 90, so forward now goes along -x.
		player.setYRot(90.0F);
		player.xxa = 0.0F;
		player.zza = 1.0F;
		assertEquals(-0.20, step().x, 1.0E-4);
		assertEquals(90.0F, walrus.getYRot());
		// An ordered sit stops ridden movement from the next tick.
		walrus.setOrderedToSit(true);
		world.tick(1);
		assertEquals(0.0, step().x, 1.0E-4);

		walrus.setOrderedToSit(false);
		// Water from y 0 to 9 puts the walrus at y 5, well under the surface.
		world.fill(Blocks.WATER, -30, 30, 0, 9);
		walrus.setPos(0.0, 5.0, 0.0);
		walrus.setDeltaMovement(Vec3.ZERO);
		player.setYRot(0.0F);
		// In water the motion follows the look: pitch 30 gives z = 0.55 cos 30, about 0.4763, and
		// y = -0.55 sin 30 = -0.275.
		player.setXRot(30.0F);
		Vec3 swim = step();
		assertEquals(0.55 * Math.cos(Math.toRadians(30.0)), swim.z, 1.0E-4);
		assertEquals(-0.55 * 0.5, swim.y, 1.0E-4);
	}

	@Test
	void aChargedJumpDashesAlongTheLookThenCoolsDown() {
		// The rider is a LocalPlayer, the client player class that charges riding jumps.
		LocalPlayer rider = world.add(new LocalPlayer(world.level), 0, 0);
		walrus.tame(rider);
		walrus.mobInteract(rider, InteractionHand.MAIN_HAND);
		rider.zza = 1.0F;
		// Calls both halves of a release by hand, with a charge of 80, that is 0.8.
		walrus.onPlayerJump(80);
		walrus.handleStartJump(80);
		// Two plays in all of the flop and dance sounds.
		assertEquals(2, world.played(SoundEvents.GUARDIAN_FLOP) + world.played(ModSounds.WALRUS_DANCES));
		// Dash 0.55 + 0.8 x 0.55, plus the ridden speed 0.20 x (1 + 0.8 x 0.85).
		assertEquals(0.99 + 0.336, step().z, 1.0E-4);
		// The dash lasts twenty ticks: one step plus 18 ticks still dashing, over on the
		// twentieth.
		world.tick(18);
		assertTrue(walrus.isDashing());
		world.tick(1);
		assertFalse(walrus.isDashing());

		// A jump inside the cooldown starts no dash; 20 ticks have passed, so 20 are gone from the
		// cooldown.
		walrus.onPlayerJump(80);
		walrus.handleStartJump(80);
		assertFalse(walrus.isDashing());
		assertEquals(WalrusEntity.DASH_COOLDOWN_TICKS - 20, walrus.getMountedDashCooldown());
	}

	@Test
	void pufferfishPoisonsAndPanicsASittingWalrusUntilThePoisonEnds() {
		walrus.tame(player);
		walrus.setOrderedToSit(true);
		world.tick(1);
		Player stranger = world.add(new Player(world.level), 5, 5);
		// A target is set so that the check below can show the pufferfish clears it.
		walrus.setTarget(stranger);
		// A stranger's pufferfish still works on the owner's sitting walrus.
		world.use(stranger, walrus, Items.PUFFERFISH);
		assertTrue(stranger.getItemInHand(InteractionHand.MAIN_HAND).isEmpty());
		assertEquals(2, walrus.getEffect(MobEffects.POISON).getAmplifier());
		assertTrue(walrus.isPanickingFromPuffer());
		assertFalse(walrus.isOrderedToSit());
		assertNull(walrus.getTarget());
		assertEquals(1, world.played(ModSounds.WALRUS_HURT));

		// Panic and poison last 300 ticks: still on after 299, both over after 301.
		world.tick(299);
		assertFalse(walrus.isInSittingPose());
		assertTrue(walrus.isPanicking() && walrus.isPanickingFromPuffer());
		world.tick(2);
		assertFalse(walrus.isPanicking() || walrus.isPanickingFromPuffer());
	}

	@Test
	void twoWalrusesFedFishBucketsBreedAWildBaby() {
		WalrusEntity other = world.add(ModEntities.WALRUS.create(world.level), 4, 0);
		// A fish bucket is used as food and leaves a water bucket in the hand.
		world.use(player, walrus, Items.COD_BUCKET);
		assertSame(Items.WATER_BUCKET, player.getItemInHand(InteractionHand.MAIN_HAND).getItem());
		world.use(player, other, Items.SALMON_BUCKET);
		assertTrue(walrus.isInLove() && other.isInLove());

		// After 300 ticks exactly one baby is within 8 blocks.
		world.tick(300);
		List<WalrusEntity> babies = world.level.getEntitiesOfClass(WalrusEntity.class, walrus.getBoundingBox().inflate(8.0),
				WalrusEntity::isBaby);
		assertEquals(1, babies.size());
		// The bred baby is wild, and both parents leave love mode.
		assertFalse(babies.get(0).isTame() || walrus.isInLove() || other.isInLove());
	}

	@Test
	void everySixThousandTicksItHuntsTheNearestFishInRange() {
		// One cod 10 blocks away and one 20 blocks away; only the nearer is hunted.
		Cod near = world.add(EntityType.COD.create(world.level), 10, 0);
		Cod next = world.add(EntityType.COD.create(world.level), 0, 20);
		world.tick(5999);
		// No target yet after 5999 ticks; within the next 200 the nearer cod is caught and dies.
		assertNull(walrus.getTarget());
		world.tick(200);
		assertFalse(near.isAlive());
		// The cod died within 2 blocks of the walrus (squared distance 4).
		assertTrue(walrus.distanceToSqr(near) < 4.0);
		// 11199 ticks in all, short of a second hunt at 12000, so the farther cod lives.
		world.tick(5000);
		assertTrue(next.isAlive());
	}

	@Test
	void ramsItsTargetEveryTwentyTicksPushingItAway() {
		walrus.setTarget(player);
		// Ticks until the first hit lands, up to 200.
		for (int ticks = 0; player.getHealth() == 20.0F && ticks < 200; ticks++) {
			world.tick(1);
		}
		// A ram does 8 damage (20 to 12), plays hurt once and throws the player 1.35 along -z,
		// away from the walrus, which is at larger z.
		assertEquals(12.0F, player.getHealth());
		assertTrue(walrus.isRamming());
		assertEquals(1, world.played(ModSounds.WALRUS_HURT));
		assertEquals(-1.35, player.getDeltaMovement().z, 1.0E-6);
		// No hit in the next 19 ticks; the 20th brings 8 more, 12 to 4.
		world.tick(19);
		assertEquals(12.0F, player.getHealth());
		assertFalse(walrus.isRamming());
		world.tick(1);
		assertEquals(4.0F, player.getHealth());
	}

	@Test
	void idleFlipperWaveLastsFiftyFiveTicksWithTheDanceAndAFlopEverySevenTicks() {
		// Clearing sounds before each tick keeps only those of the tick the wave starts on; the
		// loop gives up after 100000 ticks.
		for (int ticks = 0; walrus.getIdleAnim() != WalrusEntity.IDLE_FLIPPER_WAVE && ticks < 100000; ticks++) {
			world.level.sounds.clear();
			world.tick(1);
		}
		assertEquals(1, world.played(ModSounds.WALRUS_DANCES));
		// Counting its start, the wave shows on 54 ticks and ends on the 55th; one flop every
		// seven ticks gives 8 in 55 ticks, e.g. at offsets 0, 7, ..., 49.
		world.tick(53);
		assertEquals(WalrusEntity.IDLE_FLIPPER_WAVE, walrus.getIdleAnim());
		world.tick(1);
		assertEquals(WalrusEntity.IDLE_NONE, walrus.getIdleAnim());
		assertEquals(8, world.played(SoundEvents.GUARDIAN_FLOP));
	}

	@Test
	void savedCooldownsComeBackAndTameOrNamedWalrusesAreKept() {
		walrus.tame(player);
		// A jump with no rider still starts the full dash cooldown, which the save must keep.
		walrus.handleStartJump(80);
		ValueOutput output = new ValueOutput();
		walrus.saveWithoutId(output);
		WalrusEntity tame = reloaded(output);
		assertEquals(WalrusEntity.DASH_COOLDOWN_TICKS, tame.getMountedDashCooldown());
		// The owner survives a reload, and a tame walrus is kept however far away the player is.
		assertTrue(tame.isOwnedBy(player) && tame.isPersistenceRequired());
		assertFalse(tame.removeWhenFarAway(128.0));

		output = new ValueOutput();
		// Only FishScanCooldown, set to 0: the reloaded walrus may hunt at once, and being wild
		// and unnamed it may be removed when far away.
		output.putInt("FishScanCooldown", 0);
		assertTrue(reloaded(output).canStartFishHunt());
		assertTrue(reloaded(output).removeWhenFarAway(128.0));
		// A custom name alone keeps it from removal at distance.
		output.putString("CustomName", "Tusks");
		assertFalse(reloaded(output).removeWhenFarAway(128.0));
	}

	@Test
	void noLeashWhenAngryAtAPlayerPrefersIceAndWaterAndSoundsAtHalfVolume() {
		walrus.setTarget(player);
		// A player target forbids the leash, and clearing the target allows it again.
		assertFalse(walrus.canBeLeashed());
		walrus.setTarget(null);
		assertTrue(walrus.canBeLeashed());
		// 12 on top of the ice floor and 10 in water at (40, 0, 40), beyond the floor.
		assertEquals(12.0F, walrus.getWalkTargetValue(new BlockPos(0, 0, 0), world.level));
		BlockPos pos = new BlockPos(40, 0, 40);
		world.level.setBlockAndUpdate(pos, Blocks.WATER.defaultBlockState());
		assertEquals(10.0F, walrus.getWalkTargetValue(pos, world.level));

		// 2000 ticks give idle sounds time to play before the hits.
		world.tick(2000);
		walrus.hurtServer(world.level, world.level.damageSources().mobAttack(player), 2.0F);
		// 2 then 100 damage, more than the 50 health, so exactly one hurt sound and one death
		// sound.
		walrus.hurtServer(world.level, world.level.damageSources().mobAttack(player), 100.0F);
		assertTrue(world.played(ModSounds.WALRUS_IDLE) + world.played(ModSounds.WALRUS_IDLE1) > 0);
		assertEquals(1, world.played(ModSounds.WALRUS_HURT) + world.played(ModSounds.WALRUS_HURT1));
		assertEquals(1, world.played(ModSounds.WALRUS_DIES));
		// Every sound plays at volume 0.5, except the flop, which the check leaves out.
		assertTrue(world.level.sounds.stream().allMatch(played -> played.volume() == 0.5F || played.sound().equals(SoundEvents.GUARDIAN_FLOP)));
		// Attacks by the walrus carry the walrus tusk damage type.
		assertTrue(walrus.createDamageSource().is(ModDamageTypes.WALRUS_TUSK));
	}
}
