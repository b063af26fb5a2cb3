// Stand-in for Minecraft's ItemUtils: a used item gives back its filled result.
package net.minecraft.world.item;

import net.minecraft.world.entity.player.Player;

public final class ItemUtils {
	public static ItemStack createFilledResult(ItemStack stack, Player player, ItemStack result) {
		stack.consume(1, player);
		return stack.isEmpty() ? result : stack;
	}
}
