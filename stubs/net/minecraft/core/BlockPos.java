// Stand-in for Minecraft's BlockPos: a block's position.
package net.minecraft.core;

import net.minecraft.world.phys.Vec3;

/**
 * Coordinates read as x(), unlike the game's getX().
 */
public record BlockPos(int x, int y, int z) {
	public static BlockPos containing(Vec3 pos) {
		return new BlockPos((int) Math.floor(pos.x), (int) Math.floor(pos.y), (int) Math.floor(pos.z));
	}

	public BlockPos below() {
		return new BlockPos(x, y - 1, z);
	}

	public BlockPos above() {
		return new BlockPos(x, y + 1, z);
	}
}
