/*
 * Test fixture: its static block initializes the mod once. Each instance builds a new ServerLevel
 * with a 61 x 61 ice floor at y -1, a player at (0, 0, -5) and a walrus at the origin. Helpers add
 * entities, fill block cubes, tick the level, use an item on a walrus and count played sounds.
 */
package com.galratro;

import com.galratro.entity.WalrusEntity;
import com.galratro.registry.ModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

/** The mod started once, as the loader starts it; a server level with an ice floor, a player and a walrus. */
public final class TestWorld {
	static {
		// Runs once, when the class is first used, before any field below needs
		// ModEntities.WALRUS.
		new GalraTro().onInitialize();
	}

	public final ServerLevel level = new ServerLevel();
	/**
	 * Field initializers run before the constructor body, so both entities are added before the
	 * floor is laid.
	 */
	public final Player player = add(new Player(level), 0, -5);
	public final WalrusEntity walrus = add(ModEntities.WALRUS.create(level), 0, 0);

	public TestWorld() {
		// x and z from -30 to 30 in the single layer y = -1, so entities placed at y 0 stand on
		// ice.
		fill(Blocks.ICE, -30, 30, -1, -1);
	}

	public <T extends Entity> T add(T entity, double x, double z) {
		entity.setPos(x, 0.0, z);
		level.addFreshEntity(entity);
		return entity;
	}

	/**
	 * Fills x and z both from from to to, and y from bottom to top, all inclusive; e.g. (-30, 30,
	 * 0, 9) covers 61 x 10 x 61 blocks.
	 */
	public void fill(Block block, int from, int to, int bottom, int top) {
		for (int x = from; x <= to; x++) {
			for (int y = bottom; y <= top; y++) {
				for (int z = from; z <= to; z++) {
					level.setBlockAndUpdate(new BlockPos(x, y, z), block.defaultBlockState());
				}
			}
		}
	}

	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			level.tick();
		}
	}

	/**
	 * Replaces the main-hand stack with one item, so the hand afterwards shows whether the walrus
	 * took it.
	 */
	public InteractionResult use(Player user, WalrusEntity target, Item item) {
		user.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(item));
		return target.mobInteract(user, InteractionHand.MAIN_HAND);
	}

	/**
	 * Counts plays since the level began or since its sounds list was last cleared.
	 */
	public long played(SoundEvent sound) {
		return level.sounds.stream().filter(played -> played.sound().equals(sound)).count();
	}
}
