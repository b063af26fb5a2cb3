// Stand-in for Minecraft's MeleeAttackGoal: runs while the target lives, moves to it and attacks when it can.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class MeleeAttackGoal extends Goal {
	private static final double REACH = 1.0;
	private static final int ATTACK_INTERVAL = 20;

	protected final Mob mob;
	private final double speedModifier;
	private int ticksUntilNextAttack;

	/**
	 * followingTargetEvenIfNotSeen is ignored, unlike Minecraft, which uses it to keep chasing an
	 * unseen target.
	 */
	public MeleeAttackGoal(Mob mob, double speedModifier, boolean followingTargetEvenIfNotSeen) {
		this.mob = mob;
		this.speedModifier = speedModifier;
		setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
	}

	@Override
	public boolean canUse() {
		LivingEntity target = mob.getTarget();
		return target != null && target.isAlive();
	}

	@Override
	public void start() {
		mob.setAggressive(true);
		ticksUntilNextAttack = 0;
	}

	@Override
	public void stop() {
		mob.setAggressive(false);
		mob.getNavigation().stop();
	}

	@Override
	public void tick() {
		LivingEntity target = mob.getTarget();
		// The mob never turns to look at the target here; Minecraft aims its look control every
		// tick.
		mob.getNavigation().moveTo(target, speedModifier);
		ticksUntilNextAttack = Math.max(ticksUntilNextAttack - 1, 0);
		checkAndPerformAttack(target);
	}

	protected void checkAndPerformAttack(LivingEntity target) {
		if (canPerformAttack(target)) {
			resetAttackCooldown();
			mob.doHurtTarget(getServerLevel(mob), target);
		}
	}

	protected boolean canPerformAttack(LivingEntity target) {
		return ticksUntilNextAttack <= 0 && mob.getBoundingBox().inflate(REACH).intersects(target.getBoundingBox());
	}

	protected void resetAttackCooldown() {
		ticksUntilNextAttack = adjustedTickDelay(ATTACK_INTERVAL);
	}
}
