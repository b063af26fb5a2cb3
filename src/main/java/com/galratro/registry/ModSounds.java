/*
 * Registers six walrus sound events when the class first loads, each under its own path in the
 * ostrich_core namespace.
 */
package com.galratro.registry;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;

public final class ModSounds {
	public static final SoundEvent WALRUS_HURT = register("walrus_hurt");
	public static final SoundEvent WALRUS_HURT1 = register("walrus_hurt1");
	public static final SoundEvent WALRUS_IDLE = register("walrus_idle");
	public static final SoundEvent WALRUS_IDLE1 = register("walrus_idle1");
	public static final SoundEvent WALRUS_DIES = register("walrus_dies");
	public static final SoundEvent WALRUS_DANCES = register("walrus_dances");

	private ModSounds() {
	}

	/**
	 * The body is empty; calling it loads the class, and that runs the static registrations above.
	 */
	public static void register() {
	}

	private static SoundEvent register(String path) {
		Identifier id = Identifier.fromNamespaceAndPath("ostrich_core", path);
		// A variable-range event's audible distance grows with the volume it is played at.
		return Registry.register(BuiltInRegistries.SOUND_EVENT, id, SoundEvent.createVariableRangeEvent(id));
	}
}
