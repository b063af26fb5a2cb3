// Stand-in for Minecraft's Attributes: the attributes the mod sets.
package net.minecraft.world.entity.ai.attributes;

public final class Attributes {
	public static final Attribute MAX_HEALTH = new Attribute(20.0);
	/**
	 * Default 0.1 here; the game's movement speed defaults to 0.7.
	 */
	public static final Attribute MOVEMENT_SPEED = new Attribute(0.1);
	public static final Attribute ATTACK_DAMAGE = new Attribute(2.0);
	public static final Attribute ATTACK_KNOCKBACK = new Attribute(0.0);
	public static final Attribute FOLLOW_RANGE = new Attribute(32.0);
	public static final Attribute TEMPT_RANGE = new Attribute(10.0);
	public static final Attribute STEP_HEIGHT = new Attribute(0.6);
	public static final Attribute WATER_MOVEMENT_EFFICIENCY = new Attribute(0.0);

}
