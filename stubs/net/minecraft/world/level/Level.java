// Stand-in for Minecraft's Level: holds and ticks entities, keeps blocks and the sounds played.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;

public class Level implements LevelReader {
	public final List<PlayedSound> sounds = new ArrayList<>();
	private final List<Entity> entities = new ArrayList<>();
	private final Map<BlockPos, BlockState> blocks = new HashMap<>();
	private final DamageSources damageSources = new DamageSources();

	public boolean isClientSide() {
		return !(this instanceof ServerLevel);
	}

	public boolean addFreshEntity(Entity entity) {
		return entities.add(entity);
	}

	public void tick() {
		List.copyOf(entities).forEach(Entity::tick);
		// Dead entities leave at once; Minecraft keeps a dying mob for its death animation.
		entities.removeIf(entity -> !entity.isAlive());
	}

	public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
		return entities.stream()
				.filter(type::isInstance)
				.map(type::cast)
				.filter(entity -> entity.getBoundingBox().intersects(box) && filter.test(entity))
				.toList();
	}

	public void broadcastEntityEvent(Entity entity, byte event) {
		// Runs the event on the entity itself; Minecraft's server sends it to clients and leaves
		// the server entity alone.
		entity.handleEntityEvent(event);
	}

	@Override
	public BlockState getBlockState(BlockPos pos) {
		return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
	}

	public void setBlockAndUpdate(BlockPos pos, BlockState state) {
		blocks.put(pos, state);
	}

	@Override
	public FluidState getFluidState(BlockPos pos) {
		return new FluidState(getBlockState(pos).is(Blocks.WATER) ? FluidTags.WATER : null);
	}

	public void playSound(SoundEvent sound, float volume, float pitch) {
		sounds.add(new PlayedSound(sound, volume));
	}

	public DamageSources damageSources() {
		return damageSources;
	}

	public record PlayedSound(SoundEvent sound, float volume) {
	}
}
