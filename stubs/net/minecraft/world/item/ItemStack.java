// Stand-in for Minecraft's ItemStack: an item with a count.
package net.minecraft.world.item;

import net.minecraft.world.entity.LivingEntity;

import org.jetbrains.annotations.Nullable;

public final class ItemStack {
	public static final ItemStack EMPTY = new ItemStack(null, 0);

	@Nullable
	private final Item item;
	private int count;

	public ItemStack(@Nullable Item item, int count) {
		this.item = item;
		this.count = count;
	}

	public ItemStack(Item item) {
		this(item, 1);
	}

	public boolean is(Item other) {
		return !isEmpty() && item == other;
	}

	@Nullable
	public Item getItem() {
		return item;
	}

	public int getCount() {
		return count;
	}

	public boolean isEmpty() {
		return count <= 0;
	}

	public void consume(int amount, @Nullable LivingEntity user) {
		// Shrinks even for a creative user, unlike Minecraft.
		count -= amount;
	}
}
