// Stand-in for Minecraft's AbstractFish: a fish a level can hold.
package net.minecraft.world.entity.animal.fish;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public abstract class AbstractFish extends Mob {
	protected AbstractFish(EntityType<? extends AbstractFish> type, Level level) {
		super(type, level);
	}
}
