// Stand-in for Minecraft's TamableAnimal: tame and owner, saved and loaded; ordered to sit; sitting pose.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import org.jetbrains.annotations.Nullable;

public abstract class TamableAnimal extends Animal {
	private boolean tame;
	@Nullable
	private UUID owner;
	private boolean orderedToSit;
	private boolean inSittingPose;

	protected TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) {
		super(type, level);
	}

	public void setTame(boolean tame, boolean applyTamingSideEffects) {
		// applyTamingSideEffects is ignored, unlike Minecraft, which runs its taming side effects
		// when it is true.
		this.tame = tame;
	}

	public boolean isTame() {
		return tame;
	}

	public void tame(Player player) {
		setTame(true, true);
		owner = player.getUUID();
	}

	public boolean isOwnedBy(LivingEntity entity) {
		return entity.getUUID().equals(owner);
	}

	public boolean isOrderedToSit() {
		return orderedToSit;
	}

	public void setOrderedToSit(boolean orderedToSit) {
		this.orderedToSit = orderedToSit;
	}

	public boolean isInSittingPose() {
		return inSittingPose;
	}

	public void setInSittingPose(boolean inSittingPose) {
		this.inSittingPose = inSittingPose;
	}

	@Override
	protected void addAdditionalSaveData(ValueOutput output) {
		// Only the owner is saved, unlike Minecraft, which also saves and loads whether the animal
		// sits.
		super.addAdditionalSaveData(output);
		if (owner != null) {
			output.putString("Owner", owner.toString());
		}
	}

	@Override
	protected void readAdditionalSaveData(ValueInput input) {
		super.readAdditionalSaveData(input);
		owner = input.getString("Owner").map(UUID::fromString).orElse(null);
		setTame(owner != null, false);
	}
}
