// Stand-in for Minecraft's EntityDataSerializers: the types a synched value may have.
package net.minecraft.network.syncher;

public final class EntityDataSerializers {
	public static final Class<Byte> BYTE = Byte.class;
	public static final Class<Integer> INT = Integer.class;
	public static final Class<Boolean> BOOLEAN = Boolean.class;

}
