/*
 * Registers the walrus spawn egg item when the class loads and builds a custom creative tab that
 * shows that egg; register() then adds the tab to the registry and also appends the egg to the
 * vanilla spawn egg tab.
 */
package com.galratro.registry;

import java.util.function.Function;

import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.fabricmc.fabric.api.creativetab.v1.FabricCreativeModeTab;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SpawnEggItem;

public final class ModItems {
	public static final ResourceKey<Item> WALRUS_SPAWN_EGG_KEY = key("walrus_spawn_egg");
	/**
	 * Field order matters: the key above must already be set when this registration runs, and
	 * ModEntities.WALRUS is initialized on first access here.
	 */
	public static final Item WALRUS_SPAWN_EGG = register(
			WALRUS_SPAWN_EGG_KEY,
			SpawnEggItem::new,
			new Item.Properties().spawnEgg(ModEntities.WALRUS));

	public static final ResourceKey<CreativeModeTab> ITEM_GROUP_KEY = ResourceKey.create(
			Registries.CREATIVE_MODE_TAB,
			Identifier.fromNamespaceAndPath("ostrich_core", "main"));

	public static final CreativeModeTab ITEM_GROUP = FabricCreativeModeTab.builder()
			.title(Component.translatable("itemGroup.ostrich_core"))
			.icon(() -> new ItemStack(WALRUS_SPAWN_EGG))
			.displayItems((params, output) -> output.accept(WALRUS_SPAWN_EGG))
			.build();

	private ModItems() {
	}

	private static ResourceKey<Item> key(String name) {
		return ResourceKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath("ostrich_core", name));
	}

	private static Item register(
			ResourceKey<Item> itemKey,
			Function<Item.Properties, Item> factory,
			Item.Properties properties) {
		// The id is set on the properties before the factory runs, so the item is built already
		// carrying its key.
		Item item = factory.apply(properties.setId(itemKey));
		return Registry.register(BuiltInRegistries.ITEM, itemKey, item);
	}

	public static void register() {
		Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, ITEM_GROUP_KEY, ITEM_GROUP);
		CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.SPAWN_EGGS)
				.register(output -> output.accept(WALRUS_SPAWN_EGG));
	}
}
