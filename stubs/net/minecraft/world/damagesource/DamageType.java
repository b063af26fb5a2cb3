// Stand-in for Minecraft's DamageType: declared for the compiler.
package net.minecraft.world.damagesource;

public class DamageType {
}
