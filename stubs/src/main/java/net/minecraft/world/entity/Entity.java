// Stand-in for Minecraft's Entity.
package net.minecraft.world.entity;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.*;
import net.minecraft.locale.Language;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.*;
import net.minecraft.sounds.*;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.*;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static int nextId = 1;

    protected final SynchedEntityData f_19804_;
    public int f_19797_;
    public float f_19789_;
    public boolean f_19812_;
    public boolean f_19862_;
    private final int id = nextId++;
    private final EntityType<?> type;
    private final Level level;
    private final RandomSource random = RandomSource.create();
    private Vec3 position = Vec3.f_82478_;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private float yRot;
    private float xRot;
    private boolean onGround;
    /**
     * 0.6 for all entities here; Minecraft's Entity starts at 0 and living entities set 0.6.
     */
    private float maxUpStep = 0.6F;
    private EntityDimensions dimensions;
    private Vec3 stuckSpeedMultiplier = Vec3.f_82478_;
    private Entity vehicle;
    private RemovalReason removalReason;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.dimensions = type.getDimensions();
        this.f_19804_ = new SynchedEntityData(this);
        // No entries precede m_8097_ here; Minecraft's Entity defines its own first, such as flags
        // and air.
        this.m_8097_();
    }

    protected abstract void m_8097_();

    public abstract void m_7380_(CompoundTag tag);

    public abstract void m_7378_(CompoundTag tag);

    /**
     * Empty here; Minecraft's refreshes dimensions on a pose change.
     */
    public void m_7350_(EntityDataAccessor<?> key) {
    }

    public int getId() {
        return this.id;
    }

    public EntityType<?> getType() {
        return this.type;
    }

    public Level m_9236_() {
        return this.level;
    }

    public RandomSource m_217043_() {
        return this.random;
    }

    public Vec3 m_20182_() {
        return this.position;
    }

    public BlockPos m_20183_() {
        return BlockPos.m_274446_(this.position);
    }

    public double m_20185_() {
        return this.position.f_82479_;
    }

    public double m_20186_() {
        return this.position.f_82480_;
    }

    public double m_20189_() {
        return this.position.f_82481_;
    }

    /**
     * Floors a float, so large coordinates can round first; Minecraft's floors the double.
     */
    public int m_146903_() {
        return Mth.m_14143_((float) this.position.f_82479_);
    }

    public int m_146907_() {
        return Mth.m_14143_((float) this.position.f_82481_);
    }

    public float getEyeHeight() {
        return this.dimensions.height() * 0.85F;
    }

    public Vec3 m_146892_() {
        return this.position.add(0.0D, this.getEyeHeight(), 0.0D);
    }

    public float m_146908_() {
        return this.yRot;
    }

    public float m_146909_() {
        return this.xRot;
    }

    public void setYRot(float yRot) {
        this.yRot = yRot;
    }

    public void setXRot(float xRot) {
        this.xRot = xRot;
    }

    public Vec3 m_20154_() {
        double pitch = Math.toRadians(this.xRot);
        double yaw = Math.toRadians(-this.yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public Direction m_6350_() {
        return Direction.fromYRot(this.yRot);
    }

    public Vec3 m_20184_() {
        return this.deltaMovement;
    }

    public void m_20256_(Vec3 motion) {
        this.deltaMovement = motion;
    }

    public void m_20334_(double x, double y, double z) {
        this.m_20256_(new Vec3(x, y, z));
    }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        this.position = new Vec3(x, y, z);
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public double m_20280_(Entity other) {
        return this.position.m_82557_(other.position);
    }

    public boolean m_20096_() {
        return this.onGround;
    }

    public boolean m_20069_() {
        // Reads the feet block's fluid now; Minecraft's returns a flag set each tick from fluid
        // touching the box.
        return this.level.m_8055_(this.m_20183_()).m_60819_().m_205070_(FluidTags.f_13131_);
    }

    public boolean m_20077_() {
        return this.level.m_8055_(this.m_20183_()).m_60819_().m_205070_(FluidTags.f_13132_);
    }

    public boolean isRemoved() {
        return this.removalReason != null;
    }

    public boolean m_6084_() {
        return !this.isRemoved();
    }

    public void m_146870_() {
        this.m_142687_(RemovalReason.DISCARDED);
    }

    public void m_142687_(RemovalReason reason) {
        if (this.removalReason == null) {
            // Only the first reason is kept; Minecraft's also ends riding and notifies the level.
            this.removalReason = reason;
            System.out.println("removed " + this + " (" + reason.name().toLowerCase() + ")");
        }
    }

    public SoundSource getSoundSource() {
        return SoundSource.NEUTRAL;
    }

    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        // No silent check here; Minecraft's skips silent entities.
        this.level.playSound(null, this.position, sound, this.getSoundSource(), volume, pitch);
    }

    public void m_7618_(EntityAnchorArgument.Anchor anchor, Vec3 target) {
        Vec3 offset = target.m_82546_(anchor.apply(this));
        double horizontal = Math.sqrt(offset.m_165925_());
        this.xRot = Mth.m_14177_((float) -Math.toDegrees(Math.atan2(offset.f_82480_, horizontal)));
        this.yRot = Mth.m_14177_((float) Math.toDegrees(Math.atan2(offset.f_82481_, offset.f_82479_)) - 90.0F);
    }

    public void m_6210_() {
        // Always standing here; Minecraft's uses the current pose.
        this.dimensions = this.m_6972_(Pose.STANDING);
    }

    public EntityDimensions m_6972_(Pose pose) {
        return this.type.getDimensions();
    }

    public void m_274367_(float maxUpStep) {
        this.maxUpStep = maxUpStep;
    }

    /**
     * Only resets fall distance in water; Minecraft's tick also handles fire, air and fluid
     * pushing.
     */
    public void m_8119_() {
        if (this.m_20069_()) {
            this.f_19789_ = 0.0F;
        }
    }

    public boolean m_7998_(Entity vehicle, boolean force) {
        if (vehicle == this || vehicle == this.vehicle) {
            return false;
        }
        // Force is ignored and only the field changes; Minecraft's checks rules unless forced and
        // joins the vehicle's passengers.
        this.vehicle = vehicle;
        return true;
    }

    public void m_7601_(BlockState state, Vec3 motionMultiplier) {
        this.f_19789_ = 0.0F;
        this.stuckSpeedMultiplier = motionMultiplier;
    }

    public boolean m_142535_(float fallDistance, float damageMultiplier, DamageSource source) {
        return false;
    }

    /**
     * Moves by the motion, stopped by blocks that have a shape, stepping up by the max step; sets
     * onGround and f_19862_, then lands (m_142535_) or counts the fall, and reacts to cobwebs.
     */
    public void move(Vec3 motion) {
        if (this.stuckSpeedMultiplier.m_82556_() > 1.0E-7D) {
            motion = new Vec3(motion.f_82479_ * this.stuckSpeedMultiplier.f_82479_, motion.f_82480_ * this.stuckSpeedMultiplier.f_82480_,
                    motion.f_82481_ * this.stuckSpeedMultiplier.f_82481_);
            this.stuckSpeedMultiplier = Vec3.f_82478_;
            this.deltaMovement = Vec3.f_82478_;
        }
        Vec3 moved = this.collide(this.position, motion);
        boolean blockedX = moved.f_82479_ != motion.f_82479_;
        boolean blockedZ = moved.f_82481_ != motion.f_82481_;
        boolean blockedY = moved.f_82480_ != motion.f_82480_;
        if ((blockedX || blockedZ) && (this.onGround || blockedY && motion.f_82480_ < 0.0D)) {
            Vec3 up = this.collide(this.position, new Vec3(0.0D, this.maxUpStep, 0.0D));
            Vec3 across = this.collide(this.position.m_82549_(up), new Vec3(motion.f_82479_, 0.0D, motion.f_82481_));
            Vec3 down = this.collide(this.position.m_82549_(up).m_82549_(across), new Vec3(0.0D, -up.f_82480_ + Math.min(0.0D, motion.f_82480_), 0.0D));
            if (across.m_165925_() > moved.m_165925_()) {
                moved = up.m_82549_(across).m_82549_(down);
                blockedX = moved.f_82479_ != motion.f_82479_;
                blockedZ = moved.f_82481_ != motion.f_82481_;
                blockedY = down.f_82480_ != -up.f_82480_ + Math.min(0.0D, motion.f_82480_);
            }
        }
        this.position = this.position.m_82549_(moved);
        this.f_19862_ = blockedX || blockedZ;
        this.onGround = blockedY && motion.f_82480_ < 0.0D;
        this.deltaMovement = new Vec3(blockedX ? 0.0D : this.deltaMovement.f_82479_, blockedY ? 0.0D : this.deltaMovement.f_82480_,
                blockedZ ? 0.0D : this.deltaMovement.f_82481_);
        if (this.onGround) {
            if (this.f_19789_ > 0.0F) {
                this.m_142535_(this.f_19789_, 1.0F, new DamageSource("fall", null));
            }
            this.f_19789_ = 0.0F;
        } else if (moved.f_82480_ < 0.0D) {
            this.f_19789_ -= (float) moved.f_82480_;
        }
        double[] box = this.box(this.position);
        for (BlockPos pos : BlockPos.m_121940_(this.corner(box, 0, 1.0E-7D), this.corner(box, 3, -1.0E-7D))) {
            BlockState state = this.level.m_8055_(pos);
            if (state.m_60713_(Blocks.f_50033_)) {
                this.m_7601_(state, new Vec3(0.25D, 0.05D, 0.25D));
            }
        }
    }

    private double[] box(Vec3 at) {
        double half = this.dimensions.width() / 2.0D;
        return new double[] {at.f_82479_ - half, at.f_82480_, at.f_82481_ - half, at.f_82479_ + half, at.f_82480_ + this.dimensions.height(), at.f_82481_ + half};
    }

    private BlockPos corner(double[] box, int from, double inset) {
        return new BlockPos((int) Math.floor(box[from] + inset), (int) Math.floor(box[from + 1] + inset), (int) Math.floor(box[from + 2] + inset));
    }

    // Along y, then x, then z
    private Vec3 collide(Vec3 from, Vec3 motion) {
        double[] box = this.box(from);
        double[] moved = new double[3];
        // Minecraft's goes along z before x when the z motion is larger.
        for (int axis : new int[] {1, 0, 2}) {
            double distance = axis == 0 ? motion.f_82479_ : axis == 1 ? motion.f_82480_ : motion.f_82481_;
            moved[axis] = this.clip(box, axis, distance);
            box[axis] += moved[axis];
            box[axis + 3] += moved[axis];
        }
        return new Vec3(moved[0], moved[1], moved[2]);
    }

    private double clip(double[] box, int axis, double distance) {
        if (distance == 0.0D) {
            return 0.0D;
        }
        double[] swept = box.clone();
        swept[distance > 0.0D ? axis + 3 : axis] += distance;
        for (BlockPos pos : BlockPos.m_121940_(this.corner(swept, 0, 1.0E-7D), this.corner(swept, 3, -1.0E-7D))) {
            // Any non-empty shape blocks at whole-block faces; Minecraft's uses the shape itself,
            // such as a slab's half height.
            if (this.level.m_8055_(pos).m_60812_(this.level, pos).m_83281_()) {
                continue;
            }
            int face = axis == 0 ? pos.m_123341_() : axis == 1 ? pos.m_123342_() : pos.m_123343_();
            if (distance > 0.0D && face >= box[axis + 3] - 1.0E-7D) {
                distance = Math.min(distance, face - box[axis + 3]);
            } else if (distance < 0.0D && face + 1 <= box[axis] + 1.0E-7D) {
                distance = Math.max(distance, face + 1 - box[axis]);
            }
        }
        return distance;
    }

    @Override
    public String toString() {
        // Name and id only; Minecraft's adds class, level and coordinates.
        return Language.getOrDefault(this.type.getDescriptionId()) + " #" + this.id;
    }

    public enum RemovalReason { KILLED, DISCARDED }
}
