// Stand-in for Minecraft's Blocks: the blocks the mod and its host name.
package net.minecraft.world.level.block;

public final class Blocks {
	public static final Block AIR = new Block();
	public static final Block WATER = new Block();
	public static final Block STONE = new Block();
	public static final Block GRASS_BLOCK = new Block();
	public static final Block DIRT = new Block();
	public static final Block COARSE_DIRT = new Block();
	public static final Block PODZOL = new Block();
	public static final Block SAND = new Block();
	public static final Block GRAVEL = new Block();
	public static final Block ICE = new Block();
	public static final Block PACKED_ICE = new Block();
	public static final Block BLUE_ICE = new Block();
	/**
	 * A plain block with one state here; the game's snow layer block has states for one to eight
	 * layers.
	 */
	public static final Block SNOW = new Block();
	public static final Block SNOW_BLOCK = new Block();
	public static final Block POWDER_SNOW = new Block();

}
