/*
 * Runs the mod through one scripted session on a single ServerLevel. It lays a floor and adds a
 * player and a walrus built from the spawn egg's type. It then tames the walrus with cod,
 * sneak-uses it twice, rides it through a charged jump, offers a pufferfish and renders one frame.
 * Each print reads the state left by the calls and ticks just before it.
 */
package com.galratro.example;

import com.galratro.client.renderer.WalrusEntityRenderer;
import com.galratro.client.state.WalrusRenderState;
import com.galratro.entity.WalrusEntity;
import com.galratro.registry.ModEntities;
import com.galratro.registry.ModItems;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.level.block.Blocks;

/** The game's part, once the launcher has started the mod: a level of snow, ice and water, a player and a walrus. */
public final class ExampleGame {
	@SuppressWarnings("unchecked")
	public static void main(String[] args) {
		ServerLevel level = new ServerLevel();
		// x and z each run from -40 to 40, which is 81 values, so 6561 blocks are set. z from 21
		// to 40 is water; elsewhere x below 0 is snow and x from 0 up is ice.
		for (int x = -40; x <= 40; x++) {
			for (int z = -40; z <= 40; z++) {
				level.setBlockAndUpdate(new BlockPos(x, -1, z), (z > 20 ? Blocks.WATER : x < 0 ? Blocks.SNOW_BLOCK : Blocks.ICE).defaultBlockState());
			}
		}
		LocalPlayer player = new LocalPlayer(level);
		// The walrus comes from the entity type the registered spawn egg holds. If that type
		// builds some other entity, the unchecked cast fails here with a ClassCastException.
		WalrusEntity walrus = ((EntityType<WalrusEntity>) ((SpawnEggItem) ModItems.WALRUS_SPAWN_EGG).getType()).create(level);
		level.addFreshEntity(player);
		level.addFreshEntity(walrus);

		int fish = 0;
		// A fresh single cod goes in hand every round, so the count does not depend on what
		// mobInteract leaves in the hand; fish ends as the number of cod handed over.
		for (; !walrus.isTame(); fish++) {
			player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.COD));
			walrus.mobInteract(player, InteractionHand.MAIN_HAND);
		}
		player.setShiftKeyDown(true);
		walrus.mobInteract(player, InteractionHand.MAIN_HAND);
		level.tick();
		boolean sat = walrus.isInSittingPose();
		walrus.mobInteract(player, InteractionHand.MAIN_HAND);
		level.tick();
		System.out.println("Tamed after " + fish + " cod; sneak-use: sitting " + sat + ", again: sitting " + walrus.isInSittingPose());

		player.setShiftKeyDown(false);
		walrus.mobInteract(player, InteractionHand.MAIN_HAND);
		player.zza = 1.0F;
		player.setJumping(true);
		// LocalPlayer adds a tenth of charge per held tick, capped at 1, so 16 ticks exceed the 10
		// that a full charge needs.
		for (int i = 0; i < 16; i++) {
			level.tick();
		}
		System.out.printf("Riding, jump held 16 ticks: charge %.2f, walrus at z %.2f%n", player.getJumpRidingScale(), walrus.position().z);
		// On release, the player's next step sends the charge to the vehicle, floored to whole
		// percent (1.00 gives 100).
		player.setJumping(false);
		for (int i = 0; i < 20; i++) {
			level.tick();
		}
		System.out.printf("Released: dashed to z %.2f, cooldown %d%n", walrus.position().z, walrus.getMountedDashCooldown());

		player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.PUFFERFISH));
		walrus.mobInteract(player, InteractionHand.MAIN_HAND);
		level.tick();
		System.out.println("Pufferfish: panicking " + walrus.isPanicking() + "; sounds played " + level.sounds.size());

		// The context bakes from its static LAYERS map, so the walrus layer must be registered
		// before this call.
		WalrusEntityRenderer renderer = (WalrusEntityRenderer) EntityRenderers.createRenderer(ModEntities.WALRUS, new EntityRendererProvider.Context());
		WalrusRenderState state = renderer.createRenderState();
		renderer.extractRenderState(walrus, state, 0.0F);
		renderer.render(state, new PoseStack());
		ModelPart body = renderer.getModel().root().getChild("body");
		System.out.printf("Frame: body xRot %.3f, head yRot %.3f%n", body.xRot, body.getChild("head").yRot);
	}
}
