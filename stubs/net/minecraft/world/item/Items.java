// Stand-in for Minecraft's Items: the items the mod names.
package net.minecraft.world.item;

public final class Items {
	public static final Item COD = new Item(new Item.Properties());
	public static final Item SALMON = new Item(new Item.Properties());
	public static final Item TROPICAL_FISH = new Item(new Item.Properties());
	public static final Item PUFFERFISH = new Item(new Item.Properties());
	/**
	 * Plain items here; the game's fish buckets are MobBucketItem instances.
	 */
	public static final Item COD_BUCKET = new Item(new Item.Properties());
	public static final Item SALMON_BUCKET = new Item(new Item.Properties());
	public static final Item WATER_BUCKET = new Item(new Item.Properties());

}
