// Stand-in for Minecraft's Mob: goals, navigation, target, melee hits, ambient sounds and persistence.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public abstract class Mob extends LivingEntity {
	protected final GoalSelector goalSelector = new GoalSelector();
	protected final GoalSelector targetSelector = new GoalSelector();
	private final PathNavigation navigation = new PathNavigation(this);
	private final LookControl lookControl = new LookControl();
	@Nullable
	private LivingEntity target;
	private boolean aggressive;
	private boolean persistenceRequired;
	private int ambientSoundTime;

	protected Mob(EntityType<? extends Mob> type, Level level) {
		super(type, level);
		if (level instanceof ServerLevel) {
			registerGoals();
		}
	}

	protected void registerGoals() {
	}

	@Override
	public void tick() {
		super.tick();
		if (isAlive() && random.nextInt(1000) < ambientSoundTime++) {
			ambientSoundTime = -80;
			playSound(getAmbientSound(), getSoundVolume(), 1.0F);
		}
	}

	@Override
	protected void serverAiStep() {
		// Only the two goal selectors and navigation run here; Minecraft's Mob also ticks sensing
		// and the move, look and jump controls each step.
		targetSelector.tick();
		goalSelector.tick();
		navigation.tick();
	}

	@Nullable
	protected SoundEvent getAmbientSound() {
		return null;
	}

	public InteractionResult mobInteract(Player player, InteractionHand hand) {
		return InteractionResult.PASS;
	}

	public PathNavigation getNavigation() {
		return navigation;
	}

	public LookControl getLookControl() {
		return lookControl;
	}

	public int getMaxHeadXRot() {
		return 40;
	}

	@Nullable
	public LivingEntity getTarget() {
		return target;
	}

	public void setTarget(@Nullable LivingEntity target) {
		this.target = target;
	}

	public boolean isAggressive() {
		return aggressive;
	}

	public void setAggressive(boolean aggressive) {
		this.aggressive = aggressive;
	}

	public boolean isPanicking() {
		return goalSelector.getRunningGoals().anyMatch(goal -> goal instanceof PanicGoal);
	}

	public boolean doHurtTarget(ServerLevel level, Entity target) {
		// Deals only the attack-damage attribute here; Minecraft's Mob also adds enchantment
		// bonuses, knockback and fire aspect.
		return target.hurtServer(level, damageSources().mobAttack(this), (float) getAttributeValue(Attributes.ATTACK_DAMAGE));
	}

	public boolean canBeLeashed() {
		return true;
	}

	public void setPersistenceRequired() {
		persistenceRequired = true;
	}

	public boolean isPersistenceRequired() {
		return persistenceRequired;
	}

	public boolean removeWhenFarAway(double distanceToClosestPlayer) {
		return true;
	}

	public boolean requiresCustomPersistence() {
		return false;
	}
}
