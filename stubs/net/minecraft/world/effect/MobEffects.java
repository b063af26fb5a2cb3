// Stand-in for Minecraft's MobEffects: the poison effect.
package net.minecraft.world.effect;

public final class MobEffects {
	public static final MobEffect POISON = new MobEffect();

}
