// Stand-in for Minecraft's AgeableMob: an age below 0 is a baby; it grows each tick.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public abstract class AgeableMob extends Mob {
	public static final int BABY_START_AGE = -24000;

	private int age;

	protected AgeableMob(EntityType<? extends AgeableMob> type, Level level) {
		super(type, level);
	}

	@Nullable
	public abstract AgeableMob getBreedOffspring(ServerLevel level, AgeableMob partner);

	public int getAge() {
		return age;
	}

	public void setAge(int age) {
		this.age = age;
	}

	@Override
	public boolean isBaby() {
		return age < 0;
	}

	@Override
	public void aiStep() {
		super.aiStep();
		// Moves age one step toward zero, -3 to -2, on any side; the game does this only on the
		// server.
		age -= Integer.signum(age);
	}
}
