// Stand-in for Minecraft's InteractionResult: how a use of an item or an entity ended.
package net.minecraft.world;

public enum InteractionResult {
	SUCCESS,
	PASS;

	public InteractionResult withoutItem() {
		return this;
	}
}
