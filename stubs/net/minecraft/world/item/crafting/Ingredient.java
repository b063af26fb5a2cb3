// Stand-in for Minecraft's Ingredient: declared for the compiler.
package net.minecraft.world.item.crafting;

import net.minecraft.world.item.Item;

public class Ingredient {
	public static Ingredient of(Item... items) {
		return new Ingredient();
	}
}
