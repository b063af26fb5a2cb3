/*
 * Defines a tamable walrus mob whose server-side tick counts down synced idle-emote, ram and dash
 * timers and mirrors poison into a panic flag, while the getters turn those synced values into 0–1
 * progress for client-side rendering. AI goals are ranked so that floating and poison panic beat
 * breeding, sitting, ramming, tempting, following, fish hunting, emotes and strolling. Player
 * interaction checks items in a fixed order: pufferfish poisons, raw fish tames or heals, fish
 * buckets breed, and otherwise the owner toggles sitting or mounts. While ridden, the owner steers
 * and jump input becomes a dash whose power is kept in activeDashPower. Custom spawn rules and
 * walk-target weights favour ice, snow and water.
 */
package com.galratro.entity;

import com.galratro.registry.ModDamageTypes;
import com.galratro.registry.ModEntities;
import com.galratro.registry.ModSounds;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PlayerRideableJumping;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.FollowOwnerGoal;
import net.minecraft.world.entity.ai.goal.FollowParentGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.SitWhenOrderedToGoal;
import net.minecraft.world.entity.ai.goal.TemptGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtTargetGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.fish.AbstractFish;
import net.minecraft.world.entity.animal.fish.Cod;
import net.minecraft.world.entity.animal.fish.Salmon;
import net.minecraft.world.entity.animal.fish.TropicalFish;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

/**
 * Walrus with Minecraft-native flippers (Guardian flop when idling),
 * server-side ridden tuning + dash, poison panic, breeding,
 * fish hunting, melee ram, and idle emotes.
 */
public class WalrusEntity extends TamableAnimal implements PlayerRideableJumping {
    /**
     * Synced idle-anim value meaning no emote is playing. tick writes it back when DATA_IDLE_TICKS
     * runs out, and WalrusIdleEmoteGoal only starts while it holds and stops once it returns.
     */
    public static final byte IDLE_NONE = 0;

    /**
     * Teeth flash idle emote.
     */
    public static final byte IDLE_TEETH_FLASH = 1;

    /**
     * Flipper wave idle emote; plays the dance sound once at anim start.
     */
    public static final byte IDLE_FLIPPER_WAVE = 2;

    public static final int JUMP_CHARGE_TICKS = 20;

    /**
     * Length of a dash in ticks. Both dash starts load it into DATA_DASH_TICKS, tick applies dash
     * motion once for each remaining tick, and getDashProgress divides by it.
     */
    public static final int DASH_DURATION_TICKS = 20;

    /**
     * Set only by handleStartJump. While the synced cooldown is above zero, onPlayerJump and
     * handleStartJump ignore input; 200 ticks is ten seconds at the normal 20 ticks per second,
     * and the remainder is saved as DashCooldown.
     */
    public static final int DASH_COOLDOWN_TICKS = 200;

    /**
     * Emote length in ticks. tick tests DATA_IDLE_TICKS before decrementing, so a flipper wave
     * sees 55 down to 1 and loops the flop at 49, 42, 35, 28, 21, 14 and 7, seven times after the
     * flop played in beginIdleAnim.
     */
    private static final int IDLE_ANIM_DURATION = 55;

    /**
     * Ticks between flipper SFX loops; Guardian flop loops when IDLE_FLIPPER_WAVE plays.
     */
    private static final int FLIPPER_FLOP_SOUND_INTERVAL = 7;

    /**
     * DATA_RAMMING is cleared once this many server ticks have passed since beginRamAttack, and
     * getRamProgress normalises by the same value.
     */
    private static final int RAM_ANIM_DURATION = 12;

    /**
     * Ticks between fish hunts. The counter drops by one each server tick, is reset when a hunt
     * starts, and is saved with the entity.
     */
    private static final int FISH_SCAN_INTERVAL = 6000;

    /**
     * tryTame succeeds when random.nextInt(32) returns 0, so each fish fed to a wild adult has a 1
     * in 32 chance.
     */
    private static final int TAME_CHANCE = 32;

    /**
     * Base ridden speeds, picked by isInWater in getRiddenSpeed and raised during a dash; at full
     * power in water 0.55 becomes 0.55 × 1.85 = 1.0175.
     */
    private static final float LAND_RIDDEN_SPEED = 0.20f;

    private static final float WATER_RIDDEN_SPEED = 0.55f;

    /**
     * Used as the MOVEMENT_SPEED attribute, which goal speed modifiers such as 1.55 for ramming
     * scale.
     */
    private static final float WALK_SPEED = 0.14f;

    /**
     * Current emote id. It is synced so that clients can read it through getIdleAnim, while only
     * the server changes it.
     */
    private static final EntityDataAccessor<Byte> DATA_IDLE_ANIM =
            SynchedEntityData.defineId(WalrusEntity.class, EntityDataSerializers.BYTE);

    /**
     * Remaining emote ticks, counted down on the server and read on clients by
     * getIdleAnimProgress.
     */
    private static final EntityDataAccessor<Integer> DATA_IDLE_TICKS =
            SynchedEntityData.defineId(WalrusEntity.class, EntityDataSerializers.INT);

    /**
     * Ram flag and countdown, set together by beginRamAttack and cleared together by tick when the
     * countdown reaches zero.
     */
    private static final EntityDataAccessor<Boolean> DATA_RAMMING =
            SynchedEntityData.defineId(WalrusEntity.class, EntityDataSerializers.BOOLEAN);

    private static final EntityDataAccessor<Integer> DATA_RAM_TICKS =
            SynchedEntityData.defineId(WalrusEntity.class, EntityDataSerializers.INT);

    /**
     * Dash flag and countdown; the flag stays true until DATA_DASH_TICKS reaches zero, and
     * isDashing and getDashProgress read them.
     */
    private static final EntityDataAccessor<Boolean> DATA_DASHING =
            SynchedEntityData.defineId(WalrusEntity.class, EntityDataSerializers.BOOLEAN);

    private static final EntityDataAccessor<Integer> DATA_DASH_TICKS =
            SynchedEntityData.defineId(WalrusEntity.class, EntityDataSerializers.INT);

    /**
     * Remaining dash cooldown, synced so that both sides see the same value through
     * getMountedDashCooldown.
     */
    private static final EntityDataAccessor<Integer> DATA_DASH_COOLDOWN =
            SynchedEntityData.defineId(WalrusEntity.class, EntityDataSerializers.INT);

    /**
     * Mirrors whether the walrus has poison. tick updates it, mobInteract sets it at once when a
     * pufferfish is fed, and WalrusPufferPanicGoal reads it.
     */
    private static final EntityDataAccessor<Boolean> DATA_PUFFER_PANIC =
            SynchedEntityData.defineId(WalrusEntity.class, EntityDataSerializers.BOOLEAN);

    /**
     * Amount by which findLovePartner inflates the bounding box on every side when it looks for
     * partners.
     */
    private static final double BREED_RANGE = 12.0;

    /**
     * Squared breeding distance: 64 is 8 blocks, so the pair must be within 8 blocks of each other
     * for a child to spawn.
     */
    private static final double BREED_DISTANCE_SQR = 64.0;

    /**
     * Ticks, passed through adjustedTickDelay, that the breed goal must run before spawning. The
     * goal gives up after three times this, 180 ticks.
     */
    private static final int BREED_LOVE_TIME = 60;

    /**
     * Server-only field, not synced. It starts at the full interval, so a newly created walrus
     * waits 6000 ticks before its first hunt.
     */
    private int fishScanCooldown = FISH_SCAN_INTERVAL;

    /**
     * Charge from last jump-button hold; -1 = no pending dash.
     */
    private float pendingDashCharge = -1f;

    /**
     * Power of the current dash, between 0.05 and 1. It is set when a dash starts and read by
     * applyDashMotion and getRiddenSpeed. It is a plain field, so it is neither synced nor saved.
     */
    private float activeDashPower;

    public WalrusEntity(EntityType<? extends WalrusEntity> entityType, Level level) {
        super(entityType, level);
        // All walruses are wild until fed a fish
        setTame(false, false);
    }

    /**
     * Attribute defaults. A step height of 1.0 lets the walrus walk up full blocks, and
     * FOLLOW_RANGE 65 matches the radius of the fish scan.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Animal.createAnimalAttributes()
                .add(Attributes.MAX_HEALTH, 50.0D)
                .add(Attributes.MOVEMENT_SPEED, WALK_SPEED)
                .add(Attributes.ATTACK_DAMAGE, 8.0D)
                .add(Attributes.ATTACK_KNOCKBACK, 1.6D)
                .add(Attributes.FOLLOW_RANGE, 65.0D)
                .add(Attributes.TEMPT_RANGE, 12.0D)
                .add(Attributes.STEP_HEIGHT, 1.0D)
                .add(Attributes.WATER_MOVEMENT_EFFICIENCY, 1.0D);
    }

    /* ── Entity data ── */

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        // The parent's tamable data must be defined first, and every accessor this class reads or
        // writes needs a default here.
        super.defineSynchedData(builder);
        builder.define(DATA_IDLE_ANIM, IDLE_NONE);
        builder.define(DATA_IDLE_TICKS, 0);
        builder.define(DATA_RAMMING, false);
        builder.define(DATA_RAM_TICKS, 0);
        builder.define(DATA_DASHING, false);
        builder.define(DATA_DASH_TICKS, 0);
        builder.define(DATA_DASH_COOLDOWN, 0);
        builder.define(DATA_PUFFER_PANIC, false);
    }

    /* ── AI ── */

    @Override
    protected void registerGoals() {
        // A lower number means higher priority when goals share flags. FloatGoal keeps it afloat,
        // and puffer panic preempts breeding, sitting and attacks.
        goalSelector.addGoal(0, new FloatGoal(this));
        goalSelector.addGoal(1, new WalrusPufferPanicGoal(this, 1.6));
        goalSelector.addGoal(2, new WalrusBreedGoal(this, 1.15));
        goalSelector.addGoal(3, new SitWhenOrderedToGoal(this));
        // The true argument keeps it chasing a target it can no longer see. Because ramming ranks
        // above tempting, an active target beats a player holding fish.
        goalSelector.addGoal(4, new WalrusRamAttackGoal(this, 1.55, true));
        // The tempt items join the taming fish and the breeding buckets, so either kind of food
        // draws the walrus.
        goalSelector.addGoal(
                5,
                new TemptGoal(
                        this,
                        1.1,
                        Ingredient.of(
                                Items.COD,
                                Items.SALMON,
                                Items.TROPICAL_FISH,
                                Items.COD_BUCKET,
                                Items.SALMON_BUCKET
                        ),
                        false
                )
        );
        // Starts following once the owner is more than 8 blocks away and stops within 3 blocks.
        goalSelector.addGoal(6, new FollowOwnerGoal(this, 1.2, 8.0f, 3.0f));
        goalSelector.addGoal(7, new FollowParentGoal(this, 1.1));
        // Fish hunting ranks below following the owner and parent but above emotes and random
        // strolling.
        goalSelector.addGoal(8, new WalrusHuntFishGoal(this));
        goalSelector.addGoal(9, new WalrusIdleEmoteGoal(this));
        goalSelector.addGoal(
                10,
                new WaterAvoidingRandomStrollGoal(this, 0.9)
        );
        goalSelector.addGoal(11, new LookAtPlayerGoal(this, Player.class, 8.0f));
        goalSelector.addGoal(12, new RandomLookAroundGoal(this));

        // Target goals: defend the owner, attack what the owner attacks, then take revenge.
        // setAlertOthers makes nearby walruses join the retaliation.
        targetSelector.addGoal(1, new OwnerHurtByTargetGoal(this));
        targetSelector.addGoal(2, new OwnerHurtTargetGoal(this));
        targetSelector.addGoal(3, new HurtByTargetGoal(this).setAlertOthers());
    }

    @Override
    public void tick() {
        super.tick();
        // All timers run only on the server; clients only read the synced values through the
        // getters.
        if (level().isClientSide()) {
            return;
        }

        int idleTicks = entityData.get(DATA_IDLE_TICKS);
        if (idleTicks > 0) {
            byte idleAnim = entityData.get(DATA_IDLE_ANIM);
            // Flops play only during a flipper wave, when the remaining ticks are a multiple of 7;
            // pitch is random between 0.85 and 1.2.
            if (idleAnim == IDLE_FLIPPER_WAVE
                    && idleTicks % FLIPPER_FLOP_SOUND_INTERVAL == 0) {
                playSound(
                        SoundEvents.GUARDIAN_FLOP,
                        0.425f,
                        0.85f + random.nextFloat() * 0.35f
                );
            }
            entityData.set(DATA_IDLE_TICKS, idleTicks - 1);
            // Returning to IDLE_NONE makes WalrusIdleEmoteGoal.canContinueToUse false, which ends
            // the emote goal.
            if (idleTicks - 1 <= 0) {
                entityData.set(DATA_IDLE_ANIM, IDLE_NONE);
            }
        }

        int ramTicks = entityData.get(DATA_RAM_TICKS);
        if (ramTicks > 0) {
            entityData.set(DATA_RAM_TICKS, ramTicks - 1);
            if (ramTicks - 1 <= 0) {
                entityData.set(DATA_RAMMING, false);
            }
        }

        // Dash motion is re-applied on every remaining tick, so the walrus keeps being driven
        // along its current look direction for the whole 20 ticks.
        int dashTicks = entityData.get(DATA_DASH_TICKS);
        if (dashTicks > 0) {
            entityData.set(DATA_DASH_TICKS, dashTicks - 1);
            applyDashMotion();
            if (dashTicks - 1 <= 0) {
                entityData.set(DATA_DASHING, false);
            }
        }

        int cooldown = entityData.get(DATA_DASH_COOLDOWN);
        if (cooldown > 0) {
            entityData.set(DATA_DASH_COOLDOWN, cooldown - 1);
        }

        // The panic flag follows poison both ways and is written only when it differs, so the
        // synced value is not set again every tick.
        boolean poisoned = hasEffect(MobEffects.POISON);
        if (entityData.get(DATA_PUFFER_PANIC) != poisoned) {
            entityData.set(DATA_PUFFER_PANIC, poisoned);
        }

        // Counts down to zero and stays there; canStartFishHunt requires it to be at or below
        // zero.
        if (fishScanCooldown > 0) {
            fishScanCooldown--;
        }
    }

    @Nullable
    private WalrusEntity findLovePartner() {
        // Returns the nearest living adult walrus that is in love, other than itself, inside the
        // bounding box grown by 12 blocks, or null when there is none. Ties keep the first
        // candidate in the list.
        List<WalrusEntity> nearby = level().getEntitiesOfClass(
                WalrusEntity.class,
                getBoundingBox().inflate(BREED_RANGE),
                other -> other != this && other.isAlive() && other.isInLove() && !other.isBaby()
        );
        WalrusEntity best = null;
        double bestDist = Double.MAX_VALUE;
        for (WalrusEntity candidate : nearby) {
            double dist = distanceToSqr(candidate);
            if (dist < bestDist) {
                bestDist = dist;
                best = candidate;
            }
        }
        return best;
    }

    private void applyDashMotion() {
        // Dash power is clamped to at least 0.15, so even the smallest 0.05 charge gets some
        // boost.
        float power = Mth.clamp(activeDashPower, 0.15f, 1.0f);
        // Example at charge 0.5: water gives 1.35 + 0.7 = 2.05 and land gives 0.55 + 0.275 =
        // 0.825. The horizontal motion is replaced by the look vector times this boost.
        double boost = isInWater() ? (1.35 + power * 1.4) : (0.55 + power * 0.55);
        Vec3 look = getLookAngle();
        Vec3 motion = getDeltaMovement();
        // Vertical speed is nudged up by 0.02 in water or 0.08 on land and kept between -0.2 and
        // 0.45, so a dash cannot launch the walrus high or slam it down.
        setDeltaMovement(
                look.x * boost,
                Mth.clamp(motion.y + (isInWater() ? 0.02 : 0.08), -0.2, 0.45),
                look.z * boost
        );
        // Marks the velocity change so that the server sends the new motion to clients.
        hurtMarked = true;
    }

    public DamageSource createDamageSource() {
        return damageSources().source(ModDamageTypes.WALRUS_TUSK, this);
    }

    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        // Incoming damage is halved before the base class applies it, so 10 becomes 5. Sitting is
        // cancelled only when damage actually lands.
        boolean hurt = super.hurtServer(level, source, amount * 0.5f);
        if (hurt && isOrderedToSit()) {
            setOrderedToSit(false);
        }
        return hurt;
    }

    /* ── Interaction ── */

    @Override
    public InteractionResult mobInteract(Player player, InteractionHand hand) {
        // Items are checked in a fixed order: pufferfish, taming fish, breeding bucket, owner
        // actions, then the parent's default.
        ItemStack stack = player.getItemInHand(hand);

        // Works on any walrus, tame or wild, baby or adult. Poison lasts 300 ticks at amplifier 2,
        // and the panic flag is set at once instead of waiting for the next tick.
        if (stack.is(Items.PUFFERFISH)) {
            if (!level().isClientSide()) {
                stack.consume(1, player);
                addEffect(new MobEffectInstance(MobEffects.POISON, 300, 2));
                entityData.set(DATA_PUFFER_PANIC, true);
                setOrderedToSit(false);
                setTarget(null);
                getNavigation().stop();
                playSound(ModSounds.WALRUS_HURT, 0.5f, 0.8f + random.nextFloat() * 0.3f);
            }
            // Both sides return SUCCESS, so the client's hand swing matches the server's action.
            return InteractionResult.SUCCESS;
        }

        // Taming — feed a fish to a wild walrus
        if (isTamingFood(stack) && !isTame()) {
            // Babies return PASS, so the fish is not consumed.
            if (isBaby()) {
                return InteractionResult.PASS;
            }
            if (!level().isClientSide()) {
                // The fish is used up whether or not the taming roll succeeds.
                stack.consume(1, player);
                tryTame(player);
            }
            return InteractionResult.SUCCESS;
        }

        // Breeding
        if (isFood(stack) && !isBaby()) {
            // Fish buckets go to the parent's breeding handling, which consumes the item through
            // usePlayerItem below.
            return super.mobInteract(player, hand);
        }

        // Owner interactions
        if (isTame() && isOwnedBy(player) && !isBaby()) {
            // Each fish heals 4 health, but only below maximum; at full health the fish falls
            // through to the sit and mount handling.
            if (isTamingFood(stack) && getHealth() < getMaxHealth()) {
                if (!level().isClientSide()) {
                    stack.consume(1, player);
                    heal(4.0f);
                    playSound(SoundEvents.GENERIC_EAT.value(), 0.5f, 1.0f);
                }
                return InteractionResult.SUCCESS;
            }

            // Owner — either toggle sit or mount.
            // `isSecondaryUseActive()` is the client-synced equivalent
            // of `player.isShiftKeyDown()`.
            if (player.isSecondaryUseActive()) {
                // Shift-use toggles sitting and also cancels any jump, path and target, so the
                // walrus does not keep acting when told to sit.
                setOrderedToSit(!isOrderedToSit());
                jumping = false;
                getNavigation().stop();
                setTarget(null);
                return InteractionResult.SUCCESS.withoutItem();
            }
            // Mounting needs the walrus to be free of riders and the player not to be riding
            // anything. canAddPassenger checks ownership, taming and adulthood again.
            if (!isVehicle() && !player.isPassenger()) {
                setOrderedToSit(false);
                jumping = false;
                getNavigation().stop();
                setTarget(null);
                if (!level().isClientSide()) {
                    // The player takes the walrus's rotation so that steering starts in line with
                    // its body; startRiding runs only on the server.
                    player.setYRot(getYRot());
                    player.setXRot(getXRot());
                    player.startRiding(this);
                }
                return InteractionResult.SUCCESS.withoutItem();
            }
        }

        return super.mobInteract(player, hand);
    }

    private void tryTame(Player player) {
        // On success the walrus stops and clears its target; entity events 7 and 6 are the tamable
        // hearts and smoke shown to clients.
        if (random.nextInt(TAME_CHANCE) == 0) {
            tame(player);
            getNavigation().stop();
            setTarget(null);
            setOrderedToSit(false);
            level().broadcastEntityEvent(this, (byte) 7);
        } else {
            level().broadcastEntityEvent(this, (byte) 6);
        }
    }

    @Override
    public void setTame(boolean tamed, boolean applyEffects) {
        // Taming also makes the walrus persistent; untaming leaves persistence as it was.
        super.setTame(tamed, applyEffects);
        if (tamed) {
            setPersistenceRequired();
        }
    }

    @Override
    public void setCustomName(@Nullable Component name) {
        super.setCustomName(name);
        // Naming also makes the walrus persistent; clearing the name does not undo it.
        if (name != null) {
            setPersistenceRequired();
        }
    }

    @Override
    public boolean removeWhenFarAway(double distanceToClosestPlayer) {
        // Tame or named walruses are never despawned for distance; other walruses follow the base
        // rule.
        return !isTame() && !hasCustomName() && super.removeWhenFarAway(distanceToClosestPlayer);
    }

    @Override
    public boolean requiresCustomPersistence() {
        return isTame() || hasCustomName() || super.requiresCustomPersistence();
    }

    private boolean isTamingFood(ItemStack stack) {
        // Taming fish are the raw fish items, and breeding food is the fish buckets. The two sets
        // do not overlap, so one item cannot both tame and breed.
        return stack.is(Items.COD) || stack.is(Items.SALMON) || stack.is(Items.TROPICAL_FISH);
    }

    public boolean isFood(ItemStack stack) {
        return stack.is(Items.COD_BUCKET) || stack.is(Items.SALMON_BUCKET);
    }

    @Override
    protected void usePlayerItem(Player player, InteractionHand hand, ItemStack stack) {
        // A breeding bucket is swapped for a water bucket through createFilledResult rather than
        // simply used up.
        if (isFood(stack)) {
            player.setItemInHand(hand, ItemUtils.createFilledResult(stack, player, new ItemStack(Items.WATER_BUCKET)));
        } else {
            super.usePlayerItem(player, hand, stack);
        }
    }

    @Override
    public void setInLove(@Nullable Player player) {
        // Falling in love clears the sit order so that the breed goal can walk to the partner.
        setOrderedToSit(false);
        super.setInLove(player);
    }

    @Override
    public boolean canFallInLove() {
        return !isBaby() && super.canFallInLove();
    }

    @Override
    public boolean canMate(Animal other) {
        // Only another walrus can mate, and both must be adults in love.
        if (other == this || !(other instanceof WalrusEntity partner)) {
            return false;
        }
        return isInLove() && partner.isInLove() && !isBaby() && !partner.isBaby();
    }

    @Override
    @Nullable
    public WalrusEntity getBreedOffspring(ServerLevel level, AgeableMob partner) {
        // Wild baby — not tamed at birth.
        WalrusEntity baby = new WalrusEntity(ModEntities.WALRUS, level);
        // BABY_START_AGE makes the walrus a baby, and refreshDimensions applies the baby size. No
        // owner is set, so the baby is born wild.
        baby.setAge(AgeableMob.BABY_START_AGE);
        baby.refreshDimensions();
        baby.setOrderedToSit(false);
        return baby;
    }

    /* ── Public emote / combat API ── */

    public void beginIdleAnim(byte anim) {
        // Any byte is stored, but only the two emote ids play sounds. Calling it mid-emote
        // restarts the 55-tick countdown.
        entityData.set(DATA_IDLE_ANIM, anim);
        entityData.set(DATA_IDLE_TICKS, IDLE_ANIM_DURATION);
        if (anim == IDLE_TEETH_FLASH) {
            playSound(ModSounds.WALRUS_DANCES, 0.5f, 0.95f + random.nextFloat() * 0.1f);
        } else if (anim == IDLE_FLIPPER_WAVE) {
            playSound(ModSounds.WALRUS_DANCES, 0.5f, 1.05f + random.nextFloat() * 0.1f);
            playSound(
                    SoundEvents.GUARDIAN_FLOP,
                    0.475f,
                    0.9f + random.nextFloat() * 0.25f
            );
        }
    }

    public void beginRamAttack() {
        // Restarts the 12-tick ram timer even while a ram is already playing.
        entityData.set(DATA_RAMMING, true);
        entityData.set(DATA_RAM_TICKS, RAM_ANIM_DURATION);
    }

    public byte getIdleAnim() {
        return entityData.get(DATA_IDLE_ANIM);
    }

    /**
     * Rises from 0 to 1 across the emote. With 11 ticks left and partialTick 0.5, it gives 1 −
     * 10.5/55 ≈ 0.81; with no time left it returns 0.
     */
    public float getIdleAnimProgress(float partialTick) {
        int left = entityData.get(DATA_IDLE_TICKS);
        if (left <= 0) {
            return 0f;
        }
        return 1f - Mth.clamp((left - partialTick) / IDLE_ANIM_DURATION, 0f, 1f);
    }

    public boolean isRamming() {
        return entityData.get(DATA_RAMMING);
    }

    public float getRamProgress(float partialTick) {
        // Example: 6 ticks left with partialTick 0.25 gives 1 − 5.75/12 ≈ 0.52.
        int left = entityData.get(DATA_RAM_TICKS);
        if (left <= 0) {
            return 0f;
        }
        return 1f - Mth.clamp((left - partialTick) / RAM_ANIM_DURATION, 0f, 1f);
    }

    public boolean isDashing() {
        return entityData.get(DATA_DASHING);
    }

    public float getDashProgress(float partialTick) {
        // Same shape as the ram progress, over 20 ticks; 10 ticks left with partialTick 0 gives
        // 0.5.
        int left = entityData.get(DATA_DASH_TICKS);
        if (left <= 0) {
            return 0f;
        }
        return 1f - Mth.clamp((left - partialTick) / DASH_DURATION_TICKS, 0f, 1f);
    }

    public boolean isPanickingFromPuffer() {
        return entityData.get(DATA_PUFFER_PANIC);
    }

    public int getMountedDashCooldown() {
        return entityData.get(DATA_DASH_COOLDOWN);
    }

    public boolean canStartFishHunt() {
        // A hunt needs an expired scan timer and a walrus that is not sitting, not ridden and not
        // a baby.
        return fishScanCooldown <= 0 && !isOrderedToSit() && !isVehicle() && !isBaby();
    }

    public void resetFishScanCooldown() {
        fishScanCooldown = FISH_SCAN_INTERVAL;
    }

    /* ── Riding ── */

    @Override
    @Nullable
    public LivingEntity getControllingPassenger() {
        // Only an owning player controls the walrus; any other rider falls back to the parent's
        // choice.
        Entity passenger = getFirstPassenger();
        if (passenger instanceof Player player && isOwnedBy(player)) {
            return player;
        }
        return super.getControllingPassenger();
    }

    @Override
    protected boolean canAddPassenger(Entity passenger) {
        // Allows exactly one rider, who must be the owner of a tame adult.
        return getPassengers().isEmpty()
                && isTame()
                && !isBaby()
                && passenger instanceof Player player
                && isOwnedBy(player);
    }

    @Override
    protected Vec3 getRiddenInput(Player controller, Vec3 selfInput) {
        // A sitting walrus ignores steering entirely.
        if (isInSittingPose()) {
            return Vec3.ZERO;
        }
        // Strafing is halved, and backward input is cut to a quarter, so pressing back at -1 gives
        // -0.25.
        float sideways = controller.xxa * 0.5f;
        float forward = controller.zza;
        if (forward <= 0.0f) {
            forward *= 0.25f;
        }
        // In water, pitch splits forward input into climb and flat movement: looking 30° down at
        // full forward gives a vertical of -0.5 and a flat value of about 0.87.
        if (isInWater()) {
            float pitchRad = controller.getXRot() * Mth.DEG_TO_RAD;
            float vertical = -Mth.sin(pitchRad) * forward;
            float flatForward = Mth.cos(pitchRad) * forward;
            return new Vec3(sideways, vertical, flatForward);
        }
        return new Vec3(sideways, 0.0, forward);
    }

    @Override
    protected float getRiddenSpeed(Player controller) {
        float base = isInWater() ? WATER_RIDDEN_SPEED : LAND_RIDDEN_SPEED;
        if (isDashing()) {
            // During a dash the speed rises by up to 85%; on land at power 0.5 that is 0.20 ×
            // 1.425 = 0.285.
            base *= 1.0f + activeDashPower * 0.85f;
        }
        return base;
    }

    @Override
    protected void tickRidden(Player controller, Vec3 riddenInput) {
        // The walrus takes the rider's yaw, and pitch is damped to 85% in water or 35% on land.
        // Setting yRotO as well stops the turn from being interpolated from the old yaw.
        super.tickRidden(controller, riddenInput);
        float pitchScale = isInWater() ? 0.85f : 0.35f;
        setRot(controller.getYRot(), controller.getXRot() * pitchScale);
        float yRot = getYRot();
        yHeadRot = yRot;
        yBodyRot = yRot;
        yRotO = yRot;

        // A queued dash starts only on the side that is authoritative for this entity. Setting the
        // charge back to -1 marks it as used.
        if (isLocalInstanceAuthoritative() && pendingDashCharge >= 0f) {
            executeDash(pendingDashCharge);
            pendingDashCharge = -1f;
        }
    }

    @Override
    protected Vec3 getPassengerAttachmentPoint(Entity passenger, EntityDimensions dimensions, float scale) {
        // The seat sits 1.8875 blocks up and 0.15 blocks behind the centre, scaled with the entity
        // and rotated by yaw to follow the body.
        float height = 1.8875f * scale;
        float forward = -0.15f * scale;
        return new Vec3(0.0, height, forward).yRot(-getYRot() * Mth.DEG_TO_RAD);
    }

    @Override
    public void onPlayerJump(int jumpAmount) {
        // A jump is ignored during cooldown, while sitting, or while a dash is running.
        if (getMountedDashCooldown() > 0 || isInSittingPose() || isDashing()) {
            return;
        }
        // First press wins; ignore further jumps while a dash is pending.
        if (pendingDashCharge >= 0f) {
            return;
        }
        // The jump amount becomes a charge, so 50 gives 0.5, and any amount from 0 to 5 gives the
        // 0.05 minimum.
        pendingDashCharge = Mth.clamp(jumpAmount / 100f, 0.05f, 1.0f);
    }

    @Override
    public boolean canJump() {
        // The jump bar appears only while someone rides the walrus and it is not sitting.
        return isVehicle() && !isInSittingPose();
    }

    @Override
    public void handleStartJump(int jumpScale) {
        // Runs only on the server. It starts the dash timer and the 200-tick cooldown at once, and
        // its sounds rise in pitch with charge: 0.8 gives a flop pitch of 1.08.
        if (level().isClientSide() || getMountedDashCooldown() > 0 || isInSittingPose()) {
            return;
        }

        float charge = Mth.clamp(jumpScale / 100f, 0.05f, 1.0f);
        activeDashPower = charge;
        entityData.set(DATA_DASHING, true);
        entityData.set(DATA_DASH_TICKS, DASH_DURATION_TICKS);
        entityData.set(DATA_DASH_COOLDOWN, DASH_COOLDOWN_TICKS);
        playSound(SoundEvents.GUARDIAN_FLOP, 0.55f, 0.8f + charge * 0.35f);
        playSound(ModSounds.WALRUS_DANCES, 0.375f, 1.1f + charge * 0.15f);
    }

    private void executeDash(float charge) {
        // Sets the dash state and applies the first burst right away; tick then repeats the motion
        // for the remaining ticks.
        activeDashPower = charge;
        entityData.set(DATA_DASHING, true);
        entityData.set(DATA_DASH_TICKS, DASH_DURATION_TICKS);
        applyDashMotion();
    }

    @Override
    public float getPlayerJumpPendingScale(int jumpAmount) {
        // Fills the client jump bar linearly, so a jump amount of 100 or more shows a full bar.
        return Mth.clamp(jumpAmount / 100f, 0.0f, 1.0f);
    }

    @Override
    public void handleStopJump() {
    }

    @Override
    public int getJumpCooldown() {
        // No vanilla jump delay is used; dash spacing comes from DATA_DASH_COOLDOWN.
        return 0;
    }

    /* ── Passive mob behavior ── */

    @Override
    public boolean canBeLeashed() {
        // A walrus that is currently targeting a player cannot be leashed.
        return !isAngryAtPlayers() && super.canBeLeashed();
    }

    private boolean isAngryAtPlayers() {
        return getTarget() instanceof Player;
    }

    /* ── Sounds ── */

    @Nullable
    @Override
    protected SoundEvent getAmbientSound() {
        // Each ambient call picks one of two idle sounds with equal chance; hurt sounds below work
        // the same way.
        return random.nextBoolean() ? ModSounds.WALRUS_IDLE : ModSounds.WALRUS_IDLE1;
    }

    @Nullable
    @Override
    protected SoundEvent getHurtSound(DamageSource damageSource) {
        return random.nextBoolean() ? ModSounds.WALRUS_HURT : ModSounds.WALRUS_HURT1;
    }

    @Nullable
    @Override
    protected SoundEvent getDeathSound() {
        return ModSounds.WALRUS_DIES;
    }

    @Override
    protected float getSoundVolume() {
        return 0.5f;
    }

    /* ── Save / load ── */

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        // Only the fish and dash cooldowns are saved. Idle, ram and dash timers come back at their
        // defaults of zero after a load.
        super.addAdditionalSaveData(output);
        output.putInt("FishScanCooldown", fishScanCooldown);
        output.putInt("DashCooldown", getMountedDashCooldown());
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        super.readAdditionalSaveData(input);
        // When a key is missing, the fish timer starts at the full interval and the dash cooldown
        // at zero.
        fishScanCooldown = input.getInt("FishScanCooldown").orElse(FISH_SCAN_INTERVAL);
        entityData.set(DATA_DASH_COOLDOWN, input.getInt("DashCooldown").orElse(0));
        // Persistence is set again for tame or named walruses after loading.
        if (isTame() || hasCustomName()) {
            setPersistenceRequired();
        }
    }

    /* ── Spawning ── */

    public static boolean checkWalrusSpawnRules(
            EntityType<WalrusEntity> type,
            ServerLevelAccessor level,
            EntitySpawnReason reason,
            BlockPos pos,
            RandomSource random
    ) {
        // Even when the vanilla animal rule fails, spawning can go on if the block below is ice,
        // snow, grass, dirt, sand, gravel, coarse dirt or podzol; any other block rejects it.
        if (!Animal.checkAnimalSpawnRules(type, level, reason, pos, random)) {
            BlockState below = level.getBlockState(pos.below());
            boolean icy =
                    below.is(Blocks.ICE)
                            || below.is(Blocks.PACKED_ICE)
                            || below.is(Blocks.BLUE_ICE)
                            || below.is(Blocks.SNOW_BLOCK)
                            || below.is(Blocks.POWDER_SNOW);
            if (!icy
                    && !below.is(Blocks.GRASS_BLOCK)
                    && !below.is(Blocks.DIRT)
                    && !below.is(Blocks.SAND)
                    && !below.is(Blocks.GRAVEL)
                    && !below.is(Blocks.COARSE_DIRT)
                    && !below.is(Blocks.PODZOL)) {
                return false;
            }
        }

        // The second stage always runs. The ground must be on the list and also be ice or a snow
        // block or layer, or have snow at or above the spawn spot. Grass with a snow layer passes,
        // bare grass fails, packed ice passes.
        BlockState ground = level.getBlockState(pos.below());
        BlockState here = level.getBlockState(pos);
        boolean coldGround =
                ground.is(Blocks.ICE)
                        || ground.is(Blocks.PACKED_ICE)
                        || ground.is(Blocks.BLUE_ICE)
                        || ground.is(Blocks.SNOW_BLOCK)
                        || ground.is(Blocks.GRASS_BLOCK)
                        || ground.is(Blocks.DIRT)
                        || ground.is(Blocks.SAND)
                        || ground.is(Blocks.GRAVEL)
                        || ground.is(Blocks.COARSE_DIRT)
                        || ground.is(Blocks.PODZOL)
                        || ground.is(Blocks.SNOW);
        // Snow cover counts at the spawn block itself or the block above it.
        boolean snowCover = here.is(Blocks.SNOW) || level.getBlockState(pos.above()).is(Blocks.SNOW);
        boolean icy =
                ground.is(Blocks.ICE)
                        || ground.is(Blocks.PACKED_ICE)
                        || ground.is(Blocks.BLUE_ICE);
        return coldGround
                && (icy || snowCover || ground.is(Blocks.SNOW_BLOCK) || ground.is(Blocks.SNOW));
    }

    @Override
    public float getWalkTargetValue(BlockPos pos, LevelReader level) {
        // Pathfinding prefers standing on ice or snow blocks (weight 12) over water (10), and
        // anything else gets the default weight.
        BlockState state = level.getBlockState(pos.below());
        if (state.is(Blocks.ICE)
                || state.is(Blocks.PACKED_ICE)
                || state.is(Blocks.BLUE_ICE)
                || state.is(Blocks.SNOW_BLOCK)) {
            return 12.0f;
        }
        if (level.getFluidState(pos).is(FluidTags.WATER)) {
            return 10.0f;
        }
        return super.getWalkTargetValue(pos, level);
    }

    /* ── Inner goals ── */

    private static class WalrusPufferPanicGoal extends PanicGoal {
        private final WalrusEntity walrus;

        WalrusPufferPanicGoal(WalrusEntity walrus, double speedModifier) {
            super(walrus, speedModifier);
            this.walrus = walrus;
        }

        @Override
        public boolean canUse() {
            // Panics only while the poison-driven flag is set, and the base PanicGoal conditions
            // must also hold.
            return walrus.isPanickingFromPuffer() && super.canUse();
        }
    }

    private static class WalrusBreedGoal extends Goal {
        private final WalrusEntity animal;
        private final ServerLevel level;
        private final double speedModifier;
        private WalrusEntity partner;
        private int loveTime;

        WalrusBreedGoal(WalrusEntity animal, double speedModifier) {
            this.animal = animal;
            this.level = getServerLevel(animal);
            this.speedModifier = speedModifier;
            // MOVE and LOOK flags keep strolling and looking goals from running alongside
            // breeding.
            setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
        }

        @Override
        public boolean canUse() {
            if (!animal.isInLove() || animal.isBaby()) {
                return false;
            }
            // The nearest partner is cached here so that canContinueToUse and tick use the same
            // walrus.
            partner = animal.findLovePartner();
            return partner != null;
        }

        @Override
        public boolean canContinueToUse() {
            // Stops when either walrus leaves love, the partner dies or panics, or 180 ticks pass
            // without a child.
            return partner != null
                    && partner.isAlive()
                    && partner.isInLove()
                    && animal.isInLove()
                    && loveTime < BREED_LOVE_TIME * 3
                    && !partner.isPanicking();
        }

        @Override
        public void start() {
            loveTime = 0;
            // The sit order is cleared on both walruses so that both can walk to each other.
            animal.setOrderedToSit(false);
            if (partner != null) {
                partner.setOrderedToSit(false);
            }
        }

        @Override
        public void stop() {
            partner = null;
            loveTime = 0;
        }

        @Override
        public void tick() {
            animal.getLookControl().setLookAt(partner, 10.0f, animal.getMaxHeadXRot());
            animal.getNavigation().moveTo(partner, speedModifier);
            loveTime++;

            // Both walruses run this goal, but only the one with the smaller UUID spawns the
            // child, so each pair produces one baby.
            if (animal.getUUID().compareTo(partner.getUUID()) > 0) {
                return;
            }
            if (loveTime >= adjustedTickDelay(BREED_LOVE_TIME)
                    && animal.distanceToSqr(partner) <= BREED_DISTANCE_SQR) {
                // The base breeding call ends love on both parents, which makes canContinueToUse
                // fail.
                animal.spawnChildFromBreeding(level, partner);
            }
        }
    }

    private static class WalrusRamAttackGoal extends MeleeAttackGoal {
        private final WalrusEntity walrus;

        WalrusRamAttackGoal(WalrusEntity walrus, double speedModifier, boolean followingTargetEvenIfNotSeen) {
            super(walrus, speedModifier, followingTargetEvenIfNotSeen);
            this.walrus = walrus;
        }

        @Override
        protected void checkAndPerformAttack(LivingEntity target) {
            // Each successful hit resets the attack cooldown, plays the ram animation and sound,
            // and deals melee damage.
            if (canPerformAttack(target)) {
                resetAttackCooldown();
                walrus.beginRamAttack();
                walrus.playSound(ModSounds.WALRUS_HURT, 0.5f, 0.7f);
                walrus.doHurtTarget(getServerLevel(walrus), target);
                // Pushes the target directly away: a target 3 blocks east gets 1.35 east and 0.35
                // up, on top of the knockback attribute.
                Vec3 knock = target.position().subtract(walrus.position()).normalize().scale(1.35);
                target.push(knock.x, 0.35, knock.z);
            }
        }
    }

    private static class WalrusIdleEmoteGoal extends Goal {
        private final WalrusEntity walrus;

        WalrusIdleEmoteGoal(WalrusEntity walrus) {
            this.walrus = walrus;
            // MOVE and LOOK flags pause strolling and looking while the emote plays.
            setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
        }

        @Override
        public boolean canUse() {
            if (!walrus.isInSittingPose()
                    && !walrus.isVehicle()
                    && !walrus.isAggressive()
                    && !walrus.isPanickingFromPuffer()
                    && walrus.getIdleAnim() == IDLE_NONE) {
                // Each check that passes the guards has a 1 in 180 chance of starting an emote.
                return walrus.getRandom().nextInt(180) == 0;
            }
            return false;
        }

        @Override
        public void start() {
            walrus.getNavigation().stop();
            // Navigation stops first, then one of the two emotes is picked with equal chance.
            walrus.beginIdleAnim(walrus.getRandom().nextBoolean() ? IDLE_TEETH_FLASH : IDLE_FLIPPER_WAVE);
        }

        @Override
        public boolean canContinueToUse() {
            // Runs until tick sets the emote back to IDLE_NONE, 55 ticks later.
            return walrus.getIdleAnim() != IDLE_NONE;
        }
    }

    private static class WalrusHuntFishGoal extends Goal {
        private final WalrusEntity walrus;

        @Nullable
        private LivingEntity fish;

        WalrusHuntFishGoal(WalrusEntity walrus) {
            this.walrus = walrus;
            setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
        }

        @Override
        public boolean canUse() {
            if (!walrus.canStartFishHunt()) {
                return false;
            }
            // The nearest fish is cached and becomes the target in start.
            fish = findFish();
            return fish != null;
        }

        @Override
        public void start() {
            // The scan timer is reset when the hunt begins, not when it ends, so the next hunt can
            // start 6000 ticks after this one started.
            walrus.resetFishScanCooldown();
            if (fish != null) {
                walrus.setTarget(fish);
            }
        }

        @Override
        public void tick() {
            LivingEntity target = walrus.getTarget();
            // If the target dies or is replaced by something other than a fish, the nearest fish
            // is picked again, and the target may become null.
            if (target == null || !target.isAlive() || !isHuntableFish(target)) {
                fish = findFish();
                walrus.setTarget(fish);
                target = fish;
            }
            if (target == null) {
                return;
            }

            // Chases faster in water (1.6) than on land (1.2).
            walrus.getNavigation().moveTo(target, walrus.isInWater() ? 1.6 : 1.2);
            walrus.getLookControl().setLookAt(target, 30.0f, 30.0f);

            // Within 2 blocks (squared distance below 4), the ram animation starts and a melee hit
            // lands on the fish.
            if (walrus.distanceToSqr(target) < 4.0) {
                walrus.beginRamAttack();
                walrus.doHurtTarget(getServerLevel(walrus), target);
            }
        }

        @Override
        public boolean canContinueToUse() {
            LivingEntity target = walrus.getTarget();
            return target != null
                    && target.isAlive()
                    && isHuntableFish(target)
                    && !walrus.isOrderedToSit()
                    && !walrus.isVehicle();
        }

        @Override
        public void stop() {
            // Clears the target only when it is a fish, so a target set by combat goals is kept.
            if (isHuntableFish(walrus.getTarget())) {
                walrus.setTarget(null);
            }
            fish = null;
        }

        @Nullable
        private LivingEntity findFish() {
            // Searches a box grown 65 blocks on every side and returns the nearest fish, or null.
            AABB box = walrus.getBoundingBox().inflate(65.0);
            List<AbstractFish> fishes = walrus.level()
                    .getEntitiesOfClass(AbstractFish.class, box, WalrusHuntFishGoal::isHuntableFish);
            AbstractFish best = null;
            double bestDist = Double.MAX_VALUE;
            for (AbstractFish candidate : fishes) {
                double dist = walrus.distanceToSqr(candidate);
                if (dist < bestDist) {
                    bestDist = dist;
                    best = candidate;
                }
            }
            return best;
        }

        private static boolean isHuntableFish(@Nullable LivingEntity entity) {
            // Only cod, salmon and tropical fish count; other fish, such as pufferfish, are never
            // hunted.
            return entity instanceof Cod || entity instanceof Salmon || entity instanceof TropicalFish;
        }
    }
}
