// Stand-in for Minecraft's SoundEvents: the game's sounds the mod plays.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;

public final class SoundEvents {
	public static final SoundEvent GUARDIAN_FLOP = new SoundEvent(Identifier.withDefaultNamespace("entity.guardian.flop"));
	public static final Holder<SoundEvent> GENERIC_EAT = Holder.direct(new SoundEvent(Identifier.withDefaultNamespace("entity.generic.eat")));

}
