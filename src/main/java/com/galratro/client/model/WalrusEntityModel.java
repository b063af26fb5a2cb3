/*
 * Builds and poses the walrus model. createBodyLayer defines a part tree on a 256x256 texture: the
 * body holds the head, both flippers, a lower torso and a tail base carrying the tail, and each
 * mouth half carries an upper tusk that in turn carries a lower tusk. The constructor fetches the
 * baked parts by the same names. Each frame setupAnim resets every part, then either applies a
 * fixed sitting pose and stops, or layers head look, walk motion, one idle animation, ram, dash
 * and panic in that order, where later steps overwrite or add to earlier rotations.
 */
package com.galratro.client.model;

import com.galratro.client.state.WalrusRenderState;
import com.galratro.entity.WalrusEntity;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;

public class WalrusEntityModel extends EntityModel<WalrusRenderState> {
    /**
     * Must be the same location the client registers with createBodyLayer; its namespace repeats
     * GalraTro.MOD_ID as a literal.
     */
    public static final ModelLayerLocation LAYER_LOCATION =
            new ModelLayerLocation(Identifier.fromNamespaceAndPath("ostrich_core", "walrus"), "main");

    /**
     * Head look is clamped to ±25° yaw and ±20° pitch, about ±0.436 and ±0.349 radians.
     */
    private static final float HEAD_YAW_LIMIT = (float)Math.toRadians(25.0F);
    private static final float HEAD_PITCH_LIMIT = (float)Math.toRadians(20.0F);

    private final ModelPart root;

    // Body
    private final ModelPart body;
    private final ModelPart head;
    private final ModelPart mouthLeft;
    private final ModelPart mouthRight;
    private final ModelPart upperTuskLeft;
    private final ModelPart upperTuskRight;
    private final ModelPart lowerTuskLeft;
    private final ModelPart lowerTuskRight;
    private final ModelPart leftFlipper;
    private final ModelPart rightFlipper;
    private final ModelPart torsoLower;
    private final ModelPart tailBase;
    private final ModelPart tail;

    /**
     * Each name and parent chain must match createBodyLayer exactly, for example lower tusks are
     * looked up under the upper tusks, not the mouths; a mismatch makes getChild fail at
     * construction.
     */
    public WalrusEntityModel(ModelPart root) {
        super(root);
        this.root = root;

        this.body = root.getChild("body");
        this.head = this.body.getChild("head");
        this.mouthLeft = this.head.getChild("mouth_left");
        this.mouthRight = this.head.getChild("mouth_right");
        this.upperTuskLeft = this.mouthLeft.getChild("upper_tusk_left");
        this.upperTuskRight = this.mouthRight.getChild("upper_tusk_right");
        this.lowerTuskLeft = this.upperTuskLeft.getChild("lower_tusk_left");
        this.lowerTuskRight = this.upperTuskRight.getChild("lower_tusk_right");
        this.leftFlipper = this.body.getChild("left_flipper");
        this.rightFlipper = this.body.getChild("right_flipper");
        this.torsoLower = this.body.getChild("torso_lower");
        this.tailBase = this.body.getChild("tail_base");
        this.tail = this.tailBase.getChild("tail");
    }

    /**
     * Offsets in each PartPose are relative to the parent's pivot, and model y grows downward, so
     * the body pivot sits at y=24 with its box rising 28 units above it.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        // torso_lower, tail_base and tail use PartPose.ZERO, so their pivots coincide with the
        // body pivot and their boxes carry the placement; rotating the tail or tail base swings it
        // about that pivot, not its own base.
        PartDefinition root = mesh.getRoot();

        // ── body ───────────────────────────────────────────────────────────────
        PartDefinition body = root.addOrReplaceChild("body", CubeListBuilder.create()
                        .texOffs(98, 0).addBox(-15.0F, -28.0F, -24.0F, 28.0F, 28.0F, 29.0F,
                                new CubeDeformation(0.0F)),
                PartPose.offset(0.0F, 24.0F, 0.0F));

        // ── torso_lower (no pose) ──────────────────────────────────────────────
        body.addOrReplaceChild("torso_lower", CubeListBuilder.create()
                        .texOffs(0, 58).addBox(-11.0F, -21.5310F, -7.6372F, 20.0F, 22.0F, 30.0F,
                                new CubeDeformation(0.0F)),
                PartPose.ZERO);

        // ── tail_base ──────────────────────────────────────────────────────────
        PartDefinition tailBase = body.addOrReplaceChild("tail_base", CubeListBuilder.create()
                        .texOffs(101, 58).addBox(-4.9082F, -14.5175F, 15.8797F, 8.0F, 14.0F, 21.0F,
                                new CubeDeformation(0.0F)),
                PartPose.ZERO);

        // ── tail ───────────────────────────────────────────────────────────────
        tailBase.addOrReplaceChild("tail", CubeListBuilder.create()
                        .texOffs(160, 58).addBox(-3.0F, -17.6940F, 32.9627F, 4.0F, 14.0F, 20.0F,
                                new CubeDeformation(0.0F)),
                PartPose.ZERO);

        // ── head ───────────────────────────────────────────────────────────────
        PartDefinition head = body.addOrReplaceChild("head", CubeListBuilder.create()
                        .texOffs(0, 0).addBox(-6.5F, -9.0F, -11.0F, 13.0F, 18.0F, 11.0F,
                                new CubeDeformation(0.0F)),
                PartPose.offset(0.0F, -25.0F, -24.0F));

        // ── mouth_left ─────────────────────────────────────────────────────────
        PartDefinition mouthLeft = head.addOrReplaceChild("mouth_left", CubeListBuilder.create()
                        .texOffs(110, 111).addBox(0.0F, 0.0F, 0.0F, 6.0F, 8.0F, 4.0F,
                                new CubeDeformation(0.0F)),
                PartPose.offset(-6.5F, -2.0F, -15.0F));

        // ── mouth_right ────────────────────────────────────────────────────────
        PartDefinition mouthRight = head.addOrReplaceChild("mouth_right", CubeListBuilder.create()
                        .texOffs(49, 0).addBox(0.0F, 0.0F, 0.0F, 6.0F, 8.0F, 4.0F,
                                new CubeDeformation(0.0F)),
                PartPose.offset(0.5F, -2.0F, -15.0F));

        // ── upper_tusk_left ────────────────────────────────────────────────────
        PartDefinition upperTuskLeft = mouthLeft.addOrReplaceChild("upper_tusk_left", CubeListBuilder.create()
                        .texOffs(70, 0).addBox(0.0F, 0.0F, 0.0F, 2.0F, 12.0F, 2.0F,
                                new CubeDeformation(0.0F)),
                PartPose.offset(0.5F, 6.0F, 1.0F));

        // ── upper_tusk_right ───────────────────────────────────────────────────
        PartDefinition upperTuskRight = mouthRight.addOrReplaceChild("upper_tusk_right", CubeListBuilder.create()
                        .texOffs(79, 0).addBox(0.0F, 0.0F, 0.0F, 2.0F, 12.0F, 2.0F,
                                new CubeDeformation(0.0F)),
                PartPose.offset(3.5F, 6.0F, 1.0F));

        // ── lower_tusk_left ────────────────────────────────────────────────────
        upperTuskLeft.addOrReplaceChild("lower_tusk_left", CubeListBuilder.create()
                        .texOffs(93, 0).addBox(0.0F, 0.0F, 0.0F, 1.0F, 15.0F, 1.0F,
                                new CubeDeformation(0.0F)),
                PartPose.offset(0.5F, 3.0F, 0.5F));

        // ── lower_tusk_right ───────────────────────────────────────────────────
        upperTuskRight.addOrReplaceChild("lower_tusk_right", CubeListBuilder.create()
                        .texOffs(88, 0).addBox(0.0F, 0.0F, 0.0F, 1.0F, 15.0F, 1.0F,
                                new CubeDeformation(0.0F)),
                PartPose.offset(0.5F, 3.0F, 0.5F));

        // ── left_flipper ───────────────────────────────────────────────────────
        body.addOrReplaceChild("left_flipper", CubeListBuilder.create()
                        .texOffs(0, 111).addBox(0.0F, -6.0F, 0.0F, 1.0F, 12.0F, 26.0F,
                                new CubeDeformation(0.0F)),
                PartPose.offset(-15.5F, -15.0F, -21.0F));

        // ── right_flipper ──────────────────────────────────────────────────────
        body.addOrReplaceChild("right_flipper", CubeListBuilder.create()
                        .texOffs(55, 111).addBox(0.0F, -6.0F, 0.0F, 1.0F, 12.0F, 26.0F,
                                new CubeDeformation(0.0F)),
                PartPose.offset(14.5F, -15.0F, -21.0F));

        // Every texOffs must fit the 256x256 sheet; e.g. the body box at (98, 0) spans
        // 2×(29+28)=114 by 29+28=57 texels, ending at u=212.
        return LayerDefinition.create(mesh, 256, 256);
    }

    /**
     * Because all parts are reset first, every value below is either set outright or added to the
     * default pose, so nothing carries over from the previous frame.
     */
    @Override
    public void setupAnim(WalrusRenderState state) {
        // Reset all parts to their default poses first
        this.root.getAllParts().forEach(ModelPart::resetPose);

        // Sitting returns early, so look, walk, idle, ram, dash and panic effects never apply
        // while sitting.
        if (state.sitting) {
            // Sitting pose: body rotated 90° on Z axis, parts adjusted
            this.body.zRot = (float)Math.PI / 2.0F;
            this.body.y -= 14.0F;
            this.head.zRot = 0.55F;
            this.head.xRot = 0.2F;
            this.tail.zRot = 0.45F;
            this.tail.xRot = 0.15F;
            this.leftFlipper.zRot = 0.9F;
            this.rightFlipper.zRot = 0.35F;
            this.leftFlipper.xRot = 0.2F;
            this.rightFlipper.xRot = -0.15F;
            return;
        }

        // Apply head look
        float yaw = Mth.clamp(state.yRot * Mth.DEG_TO_RAD, -HEAD_YAW_LIMIT, HEAD_YAW_LIMIT);
        // yRot and xRot arrive in degrees; e.g. a 30° pitch becomes 0.524 rad and is clamped to
        // 0.349.
        float pitch = Mth.clamp(state.xRot * Mth.DEG_TO_RAD, -HEAD_PITCH_LIMIT, HEAD_PITCH_LIMIT);
        this.head.yRot = yaw;
        this.head.xRot = pitch;

        // Walk bob
        float spd = state.walkAnimationSpeed;
        float pos = state.walkAnimationPos;
        // bob swings between -spd and +spd; its absolute value lowers the body up to 1.5×spd units
        // twice per cosine cycle, once every π/0.8 ≈ 3.93 units of walk position.
        float bob = Mth.cos(pos * 0.8F) * spd;
        this.body.y += Math.abs(bob) * 1.5F;
        this.body.xRot = bob * 0.08F;
        this.leftFlipper.xRot = Mth.cos(pos * 0.6662F) * 0.7F * spd;
        // Adding π puts the right flipper in antiphase with the left, each swinging up to 0.7×spd
        // rad over a period of about 9.43 walk units.
        this.rightFlipper.xRot = Mth.cos(pos * 0.6662F + (float)Math.PI) * 0.7F * spd;
        this.tail.xRot = Mth.sin(pos * 0.5F) * 0.15F * spd;

        // Idle animations
        if (state.idleAnim == WalrusEntity.IDLE_TEETH_FLASH) {
            // For t from 0 to 1, rear = sin(tπ) rises from 0 to 1 at t=0.5 and falls back, fading
            // the rear-up in and out; t=0.25 gives about 0.707.
            float t = state.idleAnimProgress;
            float rear = Mth.sin(t * (float)Math.PI);
            // These assignments replace the walk rotations of body, tail base and tail, while the
            // body.y change adds on top of the walk dip.
            this.body.xRot = -0.85F * rear;
            this.body.y += 4.0F * rear;
            this.tailBase.xRot = 0.45F * rear;
            this.tail.xRot = 0.35F * rear;
            // Blends the clamped look pitch into the rear pose; e.g. rear=0.5 and pitch=0.2 give
            // -0.525+0.1=-0.425.
            this.head.xRot = -1.05F * rear + pitch * (1.0F - rear);

            // sin(8πt) completes four full cycles as t runs 0 to 1, scaled by rear so the chatter
            // vanishes at both ends.
            float wiggle = Mth.sin(t * (float)Math.PI * 8.0F) * 0.55F * rear;
            this.mouthLeft.zRot = -wiggle;
            this.mouthRight.zRot = wiggle;
            this.mouthLeft.xRot = -0.35F * rear + wiggle * 0.35F;
            this.mouthRight.xRot = -0.35F * rear - wiggle * 0.35F;
            this.upperTuskLeft.xRot = wiggle * 0.85F;
            this.upperTuskRight.xRot = -wiggle * 0.85F;
            // Lower tusks are children of the upper tusks, so their x tilt stacks: relative to the
            // mouth each lower tusk turns 0.85+1.25 = 2.1 times wiggle.
            this.lowerTuskLeft.xRot = wiggle * 1.25F;
            this.lowerTuskRight.xRot = -wiggle * 1.25F;
        } else if (state.idleAnim == WalrusEntity.IDLE_FLIPPER_WAVE) {
            float t = state.idleAnimProgress;
            float rear = Mth.sin(t * (float)Math.PI);
            this.body.xRot = -0.75F * rear;
            this.body.y += 3.5F * rear;
            this.tailBase.xRot = 0.4F * rear;
            this.tail.xRot = 0.3F * rear;
            // Head nod and turn replace the clamped look here, giving 2.5 and 2 cycles across the
            // animation.
            this.head.xRot = Mth.sin(t * (float)Math.PI * 5.0F) * 0.45F * rear;
            this.head.yRot = Mth.sin(t * (float)Math.PI * 4.0F) * 0.35F * rear;
            this.leftFlipper.xRot = Mth.sin(t * (float)Math.PI * 7.0F) * 1.35F * rear;
            // Negation mirrors the right flipper, and the 0.55 rad phase offset keeps it from
            // moving exactly opposite the left.
            this.rightFlipper.xRot = -Mth.sin(t * (float)Math.PI * 7.0F + 0.55F) * 1.35F * rear;
            this.leftFlipper.zRot = Mth.sin(t * (float)Math.PI * 5.0F) * 0.35F * rear;
            this.rightFlipper.zRot = -Mth.sin(t * (float)Math.PI * 5.0F + 0.8F) * 0.35F * rear;
        }

        // Ramming: pitch head and body
        if (state.ramming) {
            // head.xRot is replaced, overriding look and idle head pitch; at ram=1 it is -0.7 rad,
            // while the body tilt adds to the pose before it.
            float ram = state.ramProgress;
            this.head.xRot = -0.7F * ram;
            this.body.xRot += -0.15F * ram;
        }

        // Dashing: tail swipe
        if (state.dashing) {
            float dash = state.dashProgress;
            // Tail and tail base rotations are replaced, so a dash overrides walk and idle tail
            // motion; the body tilt is added.
            this.tail.xRot = -0.8F * dash;
            this.tailBase.xRot = -0.35F * dash;
            this.body.xRot += 0.1F * dash;
        }

        // Panicking: erratic head shake
        if (state.panicking) {
            // Driven by ageInTicks rather than a progress value, so the shake repeats every 2π/1.4
            // ≈ 4.49 ticks, ±0.2 rad on the head and ±0.4 rad on the flippers, added on top of
            // every earlier step.
            float shake = Mth.sin(state.ageInTicks * 1.4f) * 0.2f;
            this.head.yRot += shake;
            this.leftFlipper.xRot += shake * 2.0F;
            this.rightFlipper.xRot -= shake * 2.0F;
        }
    }
}
