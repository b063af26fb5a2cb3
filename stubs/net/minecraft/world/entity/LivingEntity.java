// Stand-in for Minecraft's LivingEntity: health, attributes, effects, sounds, and each tick the AI then the move.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public abstract class LivingEntity extends Entity {
	private static final double GRAVITY = 0.08;
	private static final double FRICTION = 0.6;

	public float xxa;
	public float zza;
	public float yHeadRot;
	public float yBodyRot;
	public float walkAnimationPos;
	public float walkAnimationSpeed;
	protected boolean jumping;
	private final AttributeSupplier attributes;
	private final Map<MobEffect, MobEffectInstance> activeEffects = new HashMap<>();
	private float health;

	protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
		super(type, level);
		attributes = DefaultAttributes.getSupplier(type);
		health = getMaxHealth();
	}

	public double getAttributeValue(Attribute attribute) {
		return attributes.getValue(attribute);
	}

	public float getMaxHealth() {
		return (float) getAttributeValue(Attributes.MAX_HEALTH);
	}

	public float getHealth() {
		return health;
	}

	public void setHealth(float health) {
		this.health = Mth.clamp(health, 0.0F, getMaxHealth());
	}

	public void heal(float amount) {
		setHealth(health + amount);
	}

	@Override
	public boolean isAlive() {
		return health > 0.0F;
	}

	public boolean isBaby() {
		return false;
	}

	@Override
	public EntityDimensions getDimensions() {
		return isBaby() ? super.getDimensions().scale(0.5F) : super.getDimensions();
	}

	public void setJumping(boolean jumping) {
		this.jumping = jumping;
	}

	/**
	 * A new instance replaces the old one outright and has no effect on the entity here. Minecraft
	 * merges by amplifier and duration and applies the effect's attribute changes.
	 */
	public boolean addEffect(MobEffectInstance effect) {
		activeEffects.put(effect.getEffect(), effect);
		return true;
	}

	public boolean hasEffect(MobEffect effect) {
		return activeEffects.containsKey(effect);
	}

	@Nullable
	public MobEffectInstance getEffect(MobEffect effect) {
		return activeEffects.get(effect);
	}

	@Override
	public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
		if (!isAlive()) {
			return false;
		}
		// Damage applies in full on every call here; Minecraft's LivingEntity also applies armor,
		// effects and a short invulnerability after each hit.
		setHealth(health - amount);
		playSound(isAlive() ? getHurtSound(source) : getDeathSound(), getSoundVolume(), 1.0F);
		return true;
	}

	@Nullable
	protected SoundEvent getHurtSound(DamageSource damageSource) {
		return null;
	}

	@Nullable
	protected SoundEvent getDeathSound() {
		return null;
	}

	protected float getSoundVolume() {
		return 1.0F;
	}

	@Override
	public void tick() {
		super.tick();
		activeEffects.values().removeIf(effect -> !effect.tick());
		aiStep();
	}

	/** Runs the AI, then moves: by the rider's input when ridden, and by its motion, which slows. */
	public void aiStep() {
		serverAiStep();
		if (isPassenger()) {
			return;
		}
		Vec3 move = getDeltaMovement();
		if (getControllingPassenger() instanceof Player rider) {
			Vec3 input = getRiddenInput(rider, new Vec3(rider.xxa, 0.0, rider.zza));
			tickRidden(rider, input);
			move = getDeltaMovement().add(input.scale(getRiddenSpeed(rider)).yRot(-getYRot() * Mth.DEG_TO_RAD));
		}
		Vec3 from = position();
		Vec3 to = from.add(move);
		// Any non-passable block at the target just lifts the entity onto its top; Minecraft
		// collides against block shapes and cuts the move short instead.
		if (!level().getBlockState(BlockPos.containing(to)).isPassable()) {
			to = new Vec3(to.x, Math.floor(to.y) + 1.0, to.z);
		}
		walkAnimationSpeed = Math.min((float) Math.hypot(to.x - from.x, to.z - from.z) * 4.0F, 1.0F);
		walkAnimationPos += walkAnimationSpeed;
		setDeltaMovement(getDeltaMovement().scale(FRICTION).add(0.0, isInWater() ? 0.0 : -GRAVITY, 0.0));
		setPos(to.x, to.y, to.z);
		getPassengers().forEach(this::positionRider);
	}

	protected void serverAiStep() {
	}

	protected Vec3 getRiddenInput(Player controller, Vec3 selfInput) {
		return selfInput;
	}

	protected void tickRidden(Player controller, Vec3 riddenInput) {
	}

	protected float getRiddenSpeed(Player controller) {
		return (float) getAttributeValue(Attributes.MOVEMENT_SPEED);
	}
}
