// Stand-in for Minecraft's LookControl: declared for the compiler, does nothing.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;

public class LookControl {
	public void setLookAt(Entity entity, float maxYRotChange, float maxXRotChange) {
	}
}
