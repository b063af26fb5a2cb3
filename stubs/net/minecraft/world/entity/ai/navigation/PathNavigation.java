// Stand-in for Minecraft's PathNavigation: walks straight towards an entity, each tick at speed x MOVEMENT_SPEED.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class PathNavigation {
	private final Mob mob;
	@Nullable
	private Entity target;
	private double speedModifier;

	public PathNavigation(Mob mob) {
		this.mob = mob;
	}

	public boolean moveTo(Entity target, double speedModifier) {
		this.target = target;
		this.speedModifier = speedModifier;
		return true;
	}

	public void stop() {
		target = null;
	}

	public void tick() {
		if (target == null) {
			return;
		}
		Vec3 way = target.position().subtract(mob.position());
		double step = speedModifier * mob.getAttributeValue(Attributes.MOVEMENT_SPEED);
		// Walks a straight line through any blocks; Minecraft follows a computed path around them.
		Vec3 to = mob.position().add(way.length() > step ? way.normalize().scale(step) : way);
		mob.setPos(to.x, to.y, to.z);
	}
}
