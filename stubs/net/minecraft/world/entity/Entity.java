// Stand-in for Minecraft's Entity: position, motion, rotation, passengers, synched data, name and saving.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public abstract class Entity {
	protected final RandomSource random = RandomSource.create();
	protected final SynchedEntityData entityData;
	public boolean hurtMarked;
	public float yRotO;
	public int tickCount;
	private final EntityType<?> type;
	private final Level level;
	private final UUID uuid = UUID.randomUUID();
	private final List<Entity> passengers = new ArrayList<>();
	@Nullable
	private Entity vehicle;
	@Nullable
	private Component customName;
	private Vec3 position = Vec3.ZERO;
	private Vec3 deltaMovement = Vec3.ZERO;
	private float yRot;
	private float xRot;

	protected Entity(EntityType<?> type, Level level) {
		this.type = type;
		this.level = level;
		SynchedEntityData.Builder builder = new SynchedEntityData.Builder();
		defineSynchedData(builder);
		entityData = builder.build();
	}

	protected void defineSynchedData(SynchedEntityData.Builder builder) {
	}

	/**
	 * Only counts ticks here; Minecraft's Entity.tick also runs its base tick for fire, fluids,
	 * portals and the like.
	 */
	public void tick() {
		tickCount++;
	}

	public Level level() {
		return level;
	}

	public UUID getUUID() {
		return uuid;
	}

	public RandomSource getRandom() {
		return random;
	}

	/**
	 * Always true here; Minecraft's Entity answers false once the entity is removed.
	 */
	public boolean isAlive() {
		return true;
	}

	public Vec3 position() {
		return position;
	}

	public void setPos(double x, double y, double z) {
		position = new Vec3(x, y, z);
	}

	public Vec3 getDeltaMovement() {
		return deltaMovement;
	}

	public void setDeltaMovement(Vec3 motion) {
		deltaMovement = motion;
	}

	public void setDeltaMovement(double x, double y, double z) {
		setDeltaMovement(new Vec3(x, y, z));
	}

	public void push(double x, double y, double z) {
		setDeltaMovement(deltaMovement.add(x, y, z));
	}

	public float getYRot() {
		return yRot;
	}

	public void setYRot(float yRot) {
		this.yRot = yRot;
	}

	public float getXRot() {
		return xRot;
	}

	public void setXRot(float xRot) {
		this.xRot = xRot;
	}

	protected void setRot(float yRot, float xRot) {
		setYRot(yRot);
		setXRot(xRot);
	}

	public Vec3 getLookAngle() {
		float pitch = xRot * Mth.DEG_TO_RAD;
		float yaw = -yRot * Mth.DEG_TO_RAD;
		return new Vec3(Mth.sin(yaw) * Mth.cos(pitch), -Mth.sin(pitch), Mth.cos(yaw) * Mth.cos(pitch));
	}

	public EntityDimensions getDimensions() {
		return type.getDimensions();
	}

	public AABB getBoundingBox() {
		EntityDimensions size = getDimensions();
		double half = size.width() / 2.0;
		return new AABB(position.x - half, position.y, position.z - half,
				position.x + half, position.y + size.height(), position.z + half);
	}

	/** The box is worked out from the size each time it is asked for. */
	public void refreshDimensions() {
	}

	public double distanceToSqr(Entity other) {
		return position.distanceToSqr(other.position);
	}

	/**
	 * Tests only the fluid in the block holding the position; Minecraft reads a flag updated each
	 * tick from the fluids the bounding box touches.
	 */
	public boolean isInWater() {
		return level.getFluidState(BlockPos.containing(position)).is(FluidTags.WATER);
	}

	public DamageSources damageSources() {
		return level.damageSources();
	}

	public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
		return false;
	}

	public void playSound(@Nullable SoundEvent sound, float volume, float pitch) {
		if (sound != null) {
			level.playSound(sound, volume, pitch);
		}
	}

	public void handleEntityEvent(byte event) {
	}

	public boolean startRiding(Entity vehicle) {
		if (!vehicle.canAddPassenger(this)) {
			return false;
		}
		this.vehicle = vehicle;
		vehicle.passengers.add(this);
		return true;
	}

	protected boolean canAddPassenger(Entity passenger) {
		return passengers.isEmpty();
	}

	public List<Entity> getPassengers() {
		return passengers;
	}

	@Nullable
	public Entity getFirstPassenger() {
		return passengers.isEmpty() ? null : passengers.get(0);
	}

	public boolean isVehicle() {
		return !passengers.isEmpty();
	}

	public boolean isPassenger() {
		return vehicle != null;
	}

	@Nullable
	public LivingEntity getControllingPassenger() {
		return null;
	}

	@Nullable
	public Entity getControlledVehicle() {
		return vehicle != null && vehicle.getControllingPassenger() == this ? vehicle : null;
	}

	public boolean isLocalInstanceAuthoritative() {
		return getControllingPassenger() instanceof Player player && player.isLocalPlayer();
	}

	protected void positionRider(Entity passenger) {
		Vec3 at = position.add(getPassengerAttachmentPoint(passenger, getDimensions(), 1.0F));
		passenger.setPos(at.x, at.y, at.z);
	}

	protected Vec3 getPassengerAttachmentPoint(Entity passenger, EntityDimensions dimensions, float scale) {
		return new Vec3(0.0, dimensions.height() * scale, 0.0);
	}

	public void setCustomName(@Nullable Component name) {
		customName = name;
	}

	public boolean hasCustomName() {
		return customName != null;
	}

	/**
	 * Writes only the custom name, as plain text, and the subclass data; Minecraft's Entity also
	 * saves position, motion, rotation, UUID and more.
	 */
	public void saveWithoutId(ValueOutput output) {
		if (customName != null) {
			output.putString("CustomName", customName.getString());
		}
		addAdditionalSaveData(output);
	}

	public void load(ValueInput input) {
		input.getString("CustomName").map(Component::literal).ifPresent(this::setCustomName);
		readAdditionalSaveData(input);
	}

	protected void addAdditionalSaveData(ValueOutput output) {
	}

	protected void readAdditionalSaveData(ValueInput input) {
	}
}
