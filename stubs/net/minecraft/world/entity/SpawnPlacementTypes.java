// Stand-in for Minecraft's SpawnPlacementTypes: declared for the compiler.
package net.minecraft.world.entity;

public enum SpawnPlacementTypes {
	ON_GROUND
}
