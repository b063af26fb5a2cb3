// Stand-in for Minecraft's Fluid: declared for the compiler.
package net.minecraft.world.level.material;

public class Fluid {
}
