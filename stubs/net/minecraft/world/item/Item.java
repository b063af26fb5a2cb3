// Stand-in for Minecraft's Item: an item and the properties it was made with.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;

import org.jetbrains.annotations.Nullable;

public class Item {
	protected final Properties properties;

	public Item(Properties properties) {
		this.properties = properties;
	}

	public static class Properties {
		@Nullable
		ResourceKey<Item> id;
		@Nullable
		EntityType<?> spawnEggType;

		public Properties setId(ResourceKey<Item> id) {
			this.id = id;
			return this;
		}

		public Properties spawnEgg(EntityType<?> type) {
			spawnEggType = type;
			return this;
		}
	}
}
