// Stand-in for Minecraft's MobEffect: declared for the compiler.
package net.minecraft.world.effect;

public class MobEffect {
}
