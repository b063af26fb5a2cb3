// Stand-in for Minecraft's BlockState: a block placed in the level.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public record BlockState(Block block) {
	public boolean is(Block other) {
		return block == other;
	}

	/** Whether an entity can stand in it: air and water. */
	public boolean isPassable() {
		return block == Blocks.AIR || block == Blocks.WATER;
	}
}
