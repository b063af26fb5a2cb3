// Stand-in for Minecraft's Animal: food makes an adult fall in love; two in love breed a baby.
package net.minecraft.world.entity.animal;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public abstract class Animal extends AgeableMob {
	private static final int LOVE_TICKS = 600;
	private static final int PARENT_AGE_AFTER_BREEDING = 6000;

	private int inLove;

	protected Animal(EntityType<? extends Animal> type, Level level) {
		super(type, level);
	}

	public static AttributeSupplier.Builder createAnimalAttributes() {
		return AttributeSupplier.builder();
	}

	public static boolean checkAnimalSpawnRules(EntityType<? extends Animal> type, ServerLevelAccessor level,
			EntitySpawnReason reason, BlockPos pos, RandomSource random) {
		// Only a grass block below counts and light is ignored; Minecraft accepts a tag of blocks
		// and needs enough light.
		return level.getBlockState(pos.below()).is(Blocks.GRASS_BLOCK);
	}

	public abstract boolean isFood(ItemStack stack);

	@Override
	public void aiStep() {
		super.aiStep();
		if (inLove > 0) {
			inLove--;
		}
	}

	@Override
	public InteractionResult mobInteract(Player player, InteractionHand hand) {
		ItemStack stack = player.getItemInHand(hand);
		// Food given to a baby falls through to super here; Minecraft uses it to speed the baby's
		// growth.
		if (isFood(stack) && getAge() == 0 && canFallInLove()) {
			usePlayerItem(player, hand, stack);
			setInLove(player);
			return InteractionResult.SUCCESS;
		}
		return super.mobInteract(player, hand);
	}

	protected void usePlayerItem(Player player, InteractionHand hand, ItemStack stack) {
		stack.consume(1, player);
	}

	public void setInLove(@Nullable Player player) {
		inLove = LOVE_TICKS;
	}

	public boolean canFallInLove() {
		return inLove <= 0;
	}

	public boolean isInLove() {
		return inLove > 0;
	}

	public void resetLove() {
		inLove = 0;
	}

	public boolean canMate(Animal other) {
		return other != this && other.getClass() == getClass() && isInLove() && other.isInLove();
	}

	public void spawnChildFromBreeding(ServerLevel level, Animal partner) {
		AgeableMob baby = getBreedOffspring(level, partner);
		if (baby == null) {
			return;
		}
		Vec3 at = position();
		baby.setPos(at.x, at.y, at.z);
		setAge(PARENT_AGE_AFTER_BREEDING);
		partner.setAge(PARENT_AGE_AFTER_BREEDING);
		resetLove();
		partner.resetLove();
		level.addFreshEntity(baby);
	}

	public float getWalkTargetValue(BlockPos pos, LevelReader level) {
		// Other blocks score 0 here; Minecraft scores them by light level.
		return level.getBlockState(pos.below()).is(Blocks.GRASS_BLOCK) ? 10.0F : 0.0F;
	}
}
