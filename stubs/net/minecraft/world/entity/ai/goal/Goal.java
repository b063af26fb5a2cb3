// Stand-in for Minecraft's Goal: one piece of a mob's AI, with the flags it holds while it runs; starts only if a subclass allows.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;

public abstract class Goal {
	private EnumSet<Flag> flags = EnumSet.noneOf(Flag.class);

	public boolean canUse() {
		return false;
	}

	public boolean canContinueToUse() {
		return canUse();
	}

	public void start() {
	}

	public void stop() {
	}

	public void tick() {
	}

	public void setFlags(EnumSet<Flag> flags) {
		this.flags = flags;
	}

	public EnumSet<Flag> getFlags() {
		return flags;
	}

	protected int adjustedTickDelay(int ticks) {
		return ticks;
	}

	protected static ServerLevel getServerLevel(Entity entity) {
		return (ServerLevel) entity.level();
	}

	public enum Flag {
		MOVE,
		LOOK,
		JUMP,
		TARGET
	}
}
