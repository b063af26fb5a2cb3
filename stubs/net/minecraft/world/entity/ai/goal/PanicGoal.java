// Stand-in for Minecraft's PanicGoal: may start whenever its subclass allows.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.Mob;

public class PanicGoal extends Goal {
	public PanicGoal(Mob mob, double speedModifier) {
		setFlags(EnumSet.of(Flag.MOVE));
	}

	@Override
	public boolean canUse() {
		return true;
	}
}
