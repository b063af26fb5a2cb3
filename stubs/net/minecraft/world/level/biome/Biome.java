// Stand-in for Minecraft's Biome: declared for the compiler.
package net.minecraft.world.level.biome;

public class Biome {
}
