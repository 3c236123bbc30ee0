/*
 * Runs a hostile mob that hunts one target. The driver m_8119_ calls the tick helpers in a fixed
 * order: hunt countdown, strike timing, the scripted window break-in, target lock, sounds, and
 * then, only while no window sequence is active, speed bursts, crawl and climb modes, hazard
 * escape, jumps and chase block breaking. Four synced boolean flags written by these helpers are
 * read back by the GeckoLib "movement" controller to pick a looping clip, while one-shot clips are
 * fired on the "actions" controller. startTimedHunt, startChaseEvent and startWindowEntry are the
 * outside entry points, and a few counters and flags survive a save through the tag methods.
 */
package com.evtenia.smilingfreak.entity;

import com.evtenia.smilingfreak.entity.goal.DangerAvoidanceGoal;
import com.evtenia.smilingfreak.registry.FreakSounds;
import com.evtenia.smilingfreak.world.Houses;

import java.util.EnumSet;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundStopSoundPacket;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class SmilingFreakEntity extends Monster implements GeoEntity {
    /**
     * Boolean flags kept in f_19804_. m_8097_ gives them their false defaults, the tick helpers
     * write them, and the is* getters and the animation predicate read them back.
     */
    private static final EntityDataAccessor<Boolean> CLIMBING = SynchedEntityData.m_135353_(SmilingFreakEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> CRAWLING = SynchedEntityData.m_135353_(SmilingFreakEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> CHASING = SynchedEntityData.m_135353_(SmilingFreakEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> MOVING = SynchedEntityData.m_135353_(SmilingFreakEntity.class, EntityDataSerializers.f_135035_);

    /**
     * Looping clips, chosen by movementPredicate from the synced flags.
     */
    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("idle");
    private static final RawAnimation WALK = RawAnimation.begin().thenLoop("walk");
    private static final RawAnimation CRAWL = RawAnimation.begin().thenLoop("crawl");
    private static final RawAnimation CLIMB = RawAnimation.begin().thenLoop("climb");
    /**
     * One-shot clips, fired by name through triggerAnim. Each name passed there must match a
     * triggerableAnim key in registerControllers, or nothing plays.
     */
    private static final RawAnimation ATTACK = RawAnimation.begin().thenPlay("attack");
    private static final RawAnimation SPOTTED = RawAnimation.begin().thenPlay("spotted");
    private static final RawAnimation WINDOW_APPEAR = RawAnimation.begin().thenPlay("window_appear");
    private static final RawAnimation ATTACK_WINDOW = RawAnimation.begin().thenPlay("attack_window");

    /**
     * BASE_SPEED is also the starting value in createAttributes. tickBurst rewrites that same
     * attribute to one of these two values on every call.
     */
    private static final double BASE_SPEED = 0.56D;
    private static final double BURST_SPEED = 0.72D;
    /**
     * Strike timeline: startStrike sets attackTicks to 1, damage lands when the counter reads 5,
     * and the strike ends once it passes 20, which then starts a 20-tick cooldown.
     */
    private static final int ATTACK_TOTAL_TICKS = 20;
    private static final int ATTACK_HIT_TICK = 5;
    private static final int ATTACK_COOLDOWN_TICKS = 20;
    /**
     * Sound intervals. A counter set to N plays again on the (N+1)th call, so random noise repeats
     * every 5001 calls and the chase sound every 1409.
     */
    private static final int RANDOM_NOISE_TICKS = 5_000;
    private static final int CHASE_SOUND_TICKS = 1_408;
    /**
     * Window break-in phases: up to 20 ticks of lead-in, then 172 ticks of breaking, then 120
     * ticks of forced crawling once inside.
     */
    private static final int WINDOW_LEAD_TICKS = 20;
    private static final int WINDOW_BREAKING_TICKS = 172;
    private static final int WINDOW_CRAWL_TICKS = 120;
    /**
     * Breaking a chase obstacle takes 28 ticks, and the next search waits 8 more.
     */
    private static final int BLOCK_BREAK_TICKS = 28;
    private static final int BLOCK_BREAK_COOLDOWN_TICKS = 8;

    private final AnimatableInstanceCache animationCache = GeckoLibUtil.createInstanceCache(this);
    private int randomNoiseTicks = RANDOM_NOISE_TICKS;
    private int chaseSoundTicks;
    private int stepSoundTicks;
    private int attackTicks;
    private int attackCooldownTicks;
    private int crawlTicks;
    private int gapJumpCooldown;
    private int pillarJumpCooldown;
    private int burstTicks;
    private int burstCooldownTicks;
    private int walkHoldTicks;
    private int blockBreakTicks;
    private int blockBreakCooldownTicks;
    /**
     * -1 means no hunt is running. Any value of 0 or more counts down to removal of the mob.
     */
    private int timedHuntTicks = -1;
    private boolean chaseEvent;
    private boolean breachPursuit;
    private boolean spottedSoundPlayed;
    /**
     * Guards stopEntitySounds so the stop packets go out only once. startChaseEvent and
     * startWindowEntry clear it again.
     */
    private boolean entitySoundsStopped;
    /**
     * Held for the whole strike, so that damage at ATTACK_HIT_TICK goes to the target chosen when
     * the strike began.
     */
    private LivingEntity strikeTarget;
    /**
     * windowPos and windowInward are both non-null only while a window sequence is pending or
     * running. finishWindowBreak clears both.
     */
    private BlockPos windowPos;
    private Direction windowInward;
    /**
     * Bottom block of the column that finishBlockBreak will break. findChaseObstacle stores the
     * column base, not the block that was actually in the way.
     */
    private BlockPos pendingBreakBlock;
    private int windowLeadTicks;
    private int windowBreakTicks;

    public SmilingFreakEntity(EntityType<? extends SmilingFreakEntity> entityType, Level level) {
        super(entityType, level);
        this.f_21364_ = 25;
        this.m_274367_(1.2F);
        // These four path types are marked -1.0F. tickHazardEscape still launches the mob out if
        // it ends up in fluid anyway.
        this.m_21441_(BlockPathTypes.WATER, -1.0F);
        this.m_21441_(BlockPathTypes.LAVA, -1.0F);
        this.m_21441_(BlockPathTypes.DANGER_FIRE, -1.0F);
        this.m_21441_(BlockPathTypes.DAMAGE_FIRE, -1.0F);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // The f_22279_ value set here is the BASE_SPEED that tickBurst later swaps with
        // BURST_SPEED on the same attribute.
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 600.0D)
                .m_22268_(Attributes.f_22279_, BASE_SPEED)
                .m_22268_(Attributes.f_22281_, 8.0D)
                .m_22268_(Attributes.f_22277_, 64.0D)
                .m_22268_(Attributes.f_22278_, 1.0D)
                .m_22268_(Attributes.f_22284_, 8.0D);
    }

    @Override
    protected void m_8099_() {
        // Lower numbers are considered first. DangerAvoidanceGoal sits ahead of CloseStrikeGoal,
        // which claims MOVE and LOOK whenever a live target exists, so the stroll and look goals
        // only get those flags when there is no target.
        this.f_21345_.m_25352_(0, new DangerAvoidanceGoal(this, 1.25D));
        this.f_21345_.m_25352_(1, new CloseStrikeGoal());
        this.f_21345_.m_25352_(5, new RandomStrollGoal(this, 0.8D));
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 20.0F));
        this.f_21345_.m_25352_(7, new RandomLookAroundGoal(this));
        // Retaliation against whatever hurt the mob outranks picking the nearest Player.
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    protected void m_8097_() {
        // The flags must be defined here before any helper reads or writes them.
        super.m_8097_();
        this.f_19804_.m_135372_(CLIMBING, false);
        this.f_19804_.m_135372_(CRAWLING, false);
        this.f_19804_.m_135372_(CHASING, false);
        this.f_19804_.m_135372_(MOVING, false);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Everything below runs only when m_5776_ is false. startWindowEntry makes the same check,
        // so all of the state in this class changes on that side only.
        if (this.m_9236_().m_5776_()) {
            return;
        }

        // Every 20 counts of f_19797_, while m_21223_ is below m_21233_, m_5634_ is called with
        // 1.0F.
        if (this.f_19797_ % 20 == 0 && this.m_21223_() < this.m_21233_()) {
            this.m_5634_(1.0F);
        }
        // The order matters. An expired hunt is removed first, the strike counter always advances,
        // and the result of tickWindowEntry gates the movement helpers, so the mob cannot walk,
        // jump or break blocks while it stands at a window. tickBurst writes the speed attribute
        // before anything moves.
        this.tickTimedHunt();
        this.tickStrike();
        boolean busyWithWindow = this.tickWindowEntry();
        this.tickTargetLock();
        this.tickSounds();
        if (!busyWithWindow) {
            this.tickBurst();
            this.tickMovementModes();
            this.tickHazardEscape();
            this.tickPillarJump();
            this.tickGapJump();
            this.tickChaseBlockBreak();
        }
    }

    public void startTimedHunt(int ticks) {
        // Clamped to at least 1 so that a call with 0 or a negative value still starts a countdown
        // instead of meaning "no hunt". With N the mob is removed on the (N+1)th tickTimedHunt
        // call.
        this.timedHuntTicks = Math.max(1, ticks);
    }

    public void startChaseEvent(int ticks) {
        this.chaseEvent = true;
        this.breachPursuit = false;
        this.timedHuntTicks = Math.max(1, ticks);
        // A zero counter makes tickSounds play the chase sound on its next call with a live
        // target.
        this.chaseSoundTicks = 0;
        this.entitySoundsStopped = false;
    }

    public void startWindowEntry(BlockPos glassPos, Direction inward) {
        if (this.m_9236_().m_5776_()) {
            return;
        }
        // A window entry ends any chase event. Block breaking comes back later through
        // breachPursuit, which finishWindowBreak sets.
        this.chaseEvent = false;
        this.breachPursuit = false;
        this.entitySoundsStopped = false;
        this.windowPos = glassPos.m_7949_();
        this.windowInward = inward;
        // The lead-in restarts on every call, so a second call during a running sequence starts it
        // over from the beginning.
        this.windowLeadTicks = WINDOW_LEAD_TICKS;
        this.windowBreakTicks = 0;
        this.crawlTicks = 0;
        this.m_5496_(FreakSounds.APPEAR.get(), 3.0F, 1.0F);
        this.triggerAnim("actions", "window_appear");
    }

    private void tickTimedHunt() {
        if (this.timedHuntTicks < 0) {
            return;
        }
        // Post-decrement: the check sees the old value, so a counter of 0 ends the hunt and leaves
        // the field at -1.
        if (this.timedHuntTicks-- <= 0) {
            this.stopEntitySounds();
            this.m_146870_();
        }
    }

    private void tickStrike() {
        // The cooldown counts down on every call, but it is only set at the end of a strike, so it
        // never overlaps attackTicks.
        if (this.attackCooldownTicks > 0) {
            this.attackCooldownTicks--;
        }
        if (this.attackTicks <= 0) {
            return;
        }

        // If the target is dead by the hit tick, no damage is dealt, but the counter still runs to
        // the end and the cooldown still applies.
        if (this.attackTicks == ATTACK_HIT_TICK && this.strikeTarget != null && this.strikeTarget.m_6084_()) {
            this.m_7618_(EntityAnchorArgument.Anchor.EYES, this.strikeTarget.m_146892_());
            super.m_7327_(this.strikeTarget);
            // A killed player ends the hunt
            if (this.strikeTarget instanceof Player && !this.strikeTarget.m_6084_()) {
                this.stopEntitySounds();
                this.m_146870_();
            }
        }

        this.attackTicks++;
        // Passing 20 rather than reaching it: the counter goes from 20 to 21 on the twentieth call
        // after startStrike.
        if (this.attackTicks > ATTACK_TOTAL_TICKS) {
            this.attackTicks = 0;
            this.strikeTarget = null;
            this.attackCooldownTicks = ATTACK_COOLDOWN_TICKS;
        }
    }

    private void startStrike(LivingEntity target) {
        // Ignored during a strike or a cooldown, which lets CloseStrikeGoal call this on every
        // tick while in reach.
        if (this.attackTicks > 0 || this.attackCooldownTicks > 0) {
            return;
        }
        this.strikeTarget = target;
        this.attackTicks = 1;
        this.triggerAnim("actions", "attack");
    }

    private boolean tickWindowEntry() {
        // Returns true while the lead-in or breaking phase is active, and m_8119_ then skips all
        // the movement helpers.
        if (this.windowPos == null || this.windowInward == null) {
            return false;
        }

        // Repeated on every active call: navigation is stopped, motion is zeroed and the mob faces
        // the window centre, so nothing else can move it away from the glass.
        this.m_21573_().m_26573_();
        this.m_20256_(Vec3.f_82478_);
        this.m_7618_(EntityAnchorArgument.Anchor.EYES, Vec3.m_82512_(this.windowPos));

        if (this.windowLeadTicks > 0) {
            // The counter is decremented before the check, so with 20 ticks of lead the break
            // starts on the 20th call at the latest, or earlier once the target is visible through
            // the glass.
            this.windowLeadTicks--;
            if (this.windowLeadTicks == 0 || this.canSeeTargetThroughWindow(this.m_5448_())) {
                this.beginWindowBreak();
            }
            return true;
        }

        if (this.windowBreakTicks > 0) {
            // On the first breaking call elapsed is 0, so the clip fires again right after
            // beginWindowBreak. It then fires at 12, 24, … 168, which is 15 times in all, and
            // finishWindowBreak runs on the 172nd call.
            int elapsed = WINDOW_BREAKING_TICKS - this.windowBreakTicks;
            if (elapsed % 12 == 0) {
                this.triggerAnim("actions", "attack_window");
            }
            this.windowBreakTicks--;
            if (this.windowBreakTicks == 0) {
                this.finishWindowBreak();
            }
            return true;
        }

        return false;
    }

    private void beginWindowBreak() {
        if (this.windowPos == null) {
            return;
        }
        this.windowLeadTicks = 0;
        // Clearing the lead-in here means the next tickWindowEntry call goes straight to the
        // breaking branch.
        this.windowBreakTicks = WINDOW_BREAKING_TICKS;
        this.triggerAnim("actions", "attack_window");
        this.m_9236_().m_5594_(null, this.windowPos, FreakSounds.BREAKING_WINDOW.get(), SoundSource.HOSTILE, 3.2F, 1.0F);
    }

    private void finishWindowBreak() {
        if (this.windowPos == null || this.windowInward == null) {
            return;
        }
        // The block is removed only if it still passes Houses.isWindow, so glass removed by other
        // means is skipped. The broken-window sound plays either way.
        if (Houses.isWindow(this.m_9236_().m_8055_(this.windowPos))) {
            this.m_9236_().m_46953_(this.windowPos, false, this);
        }
        this.m_9236_().m_5594_(null, this.windowPos, FreakSounds.WINDOW_BROKEN.get(), SoundSource.HOSTILE, 3.0F, 1.0F);
        this.crawlTicks = WINDOW_CRAWL_TICKS;
        this.breachPursuit = true;
        // Crawling is set before the reposition so that the smaller crawl size from m_6972_ is in
        // effect when the mob is placed inside.
        this.setCrawling(true);
        Vec3 push = Vec3.m_82528_(this.windowInward.m_122436_()).m_82490_(0.42D);
        BlockPos inside = this.windowPos.m_121945_(this.windowInward);
        // Worked case: glass at (10,64,5) facing EAST gives inside (11,64,5). If (11,63,5) has an
        // empty shape and the block under it passes m_60783_ UP, the entry becomes (11,63,5);
        // otherwise it stays at (11,64,5).
        BlockPos crawlEntry = this.canCrawlOccupy(inside.m_7495_()) ? inside.m_7495_() : inside;
        BlockState entryState = this.m_9236_().m_8055_(crawlEntry);
        // Only a non-empty entry block that canBreakChaseBlock accepts is removed. Anything else
        // stays, and the mob is still placed there.
        if (!entryState.m_60812_(this.m_9236_(), crawlEntry).m_83281_() && this.canBreakChaseBlock(crawlEntry, entryState)) {
            this.m_9236_().m_46953_(crawlEntry, true, this);
        }
        this.m_7678_(crawlEntry.m_123341_() + 0.5D, crawlEntry.m_123342_(), crawlEntry.m_123343_() + 0.5D, this.m_146908_(), this.m_146909_());
        // A push of 0.42 along the inward normal plus a small upward 0.08 carries the mob past the
        // frame.
        this.m_20334_(push.f_82479_, 0.08D, push.f_82481_);
        this.f_19812_ = true;
        LivingEntity target = this.m_5448_();
        if (target != null && target.m_6084_()) {
            this.m_21573_().m_5624_(target, 1.0D);
        } else {
            this.m_21573_().m_26519_(crawlEntry.m_123341_() + 0.5D, crawlEntry.m_123342_(), crawlEntry.m_123343_() + 0.5D, 1.0D);
        }
        // The window fields are cleared last because every step above reads them. Once cleared,
        // tickWindowEntry returns false on every call.
        this.windowPos = null;
        this.windowInward = null;
    }

    private void tickTargetLock() {
        LivingEntity target = this.m_5448_();
        if (target == null || !target.m_6084_()) {
            // CHASING follows whether a live target exists right now, with no delay.
            this.f_19804_.m_135381_(CHASING, false);
            return;
        }

        this.f_19804_.m_135381_(CHASING, true);
        // spottedSoundPlayed is saved in the tag and only set back to false by loading a tag
        // without it, so the spotted clip and sound play once per mob.
        if (!this.spottedSoundPlayed && this.canSeeTarget(target)) {
            this.spottedSoundPlayed = true;
            this.m_5496_(FreakSounds.SPOTTED.get(), 1.7F, 1.0F);
            this.triggerAnim("actions", "spotted");
        }
    }

    private void tickSounds() {
        LivingEntity target = this.m_5448_();
        // The chase sound restarts every 1409 calls while the event lasts. Losing the target
        // zeroes the counter, so regaining one plays it at once.
        if (this.chaseEvent && target != null && target.m_6084_()) {
            if (this.chaseSoundTicks <= 0) {
                this.m_5496_(FreakSounds.CHASE.get(), 1.2F, 1.0F);
                this.chaseSoundTicks = CHASE_SOUND_TICKS;
            } else {
                this.chaseSoundTicks--;
            }
        } else {
            this.chaseSoundTicks = 0;
        }

        // Post-decrement: the first random noise comes on call 5001 after the counter is set.
        if (this.randomNoiseTicks-- <= 0) {
            this.m_5496_(FreakSounds.randomNoise(this.m_217043_()), 1.1F, 1.0F);
            this.randomNoiseTicks = RANDOM_NOISE_TICKS;
        }

        // Steps play every 6 calls while grounded and walking. Stopping zeroes the counter, so the
        // next step after a pause sounds immediately.
        boolean walking = this.m_20096_() && this.isActuallyWalking();
        if (walking) {
            if (this.stepSoundTicks <= 0) {
                this.m_5496_(FreakSounds.STEPS.get(), 0.8F, 1.0F);
                this.stepSoundTicks = 5;
            } else {
                this.stepSoundTicks--;
            }
        } else {
            this.stepSoundTicks = 0;
        }
    }

    private void tickMovementModes() {
        // Climbing needs f_19862_, a target, and not being m_20096_. m_6147_ reports the same flag
        // back.
        boolean climbing = this.f_19862_ && this.m_5448_() != null && !this.m_20096_();
        this.f_19804_.m_135381_(CLIMBING, climbing);
        if (climbing) {
            Vec3 motion = this.m_20184_();
            // Vertical motion is raised to at least 0.22 but never lowered, and f_19789_ is zeroed
            // so the climb builds up no fall value.
            this.m_20334_(motion.f_82479_, Math.max(motion.f_82480_, 0.22D), motion.f_82481_);
            this.f_19789_ = 0.0F;
        }

        if (this.crawlTicks > 0) {
            this.crawlTicks--;
        }
        // Crawling holds while the post-window counter runs or while hasLowHeadroom is true, so it
        // lasts as long as there is a low ceiling.
        boolean crawling = this.crawlTicks > 0 || this.hasLowHeadroom();
        this.setCrawling(crawling);
        // Keeps the walk animation briefly after movement stops
        if (crawling || climbing || !this.isActuallyWalking()) {
            if (this.walkHoldTicks > 0) {
                this.walkHoldTicks--;
            }
        } else {
            // After walking stops, the hold decays 10 to 0, so MOVING stays true for 9 more calls.
            // Crawling or climbing clears MOVING at once.
            this.walkHoldTicks = 10;
        }
        // tickChaseBlockBreak runs later in the same tick and can force MOVING back to false while
        // a block is being broken.
        this.f_19804_.m_135381_(MOVING, !crawling && !climbing && this.walkHoldTicks > 0);
    }

    private void setCrawling(boolean crawling) {
        // Writes only on a change, so m_6210_ is not called every tick. m_7350_ repeats the
        // refresh wherever the synced value arrives.
        if (this.f_19804_.m_135370_(CRAWLING) == crawling) {
            return;
        }
        this.f_19804_.m_135381_(CRAWLING, crawling);
        this.m_6210_();
    }

    private boolean canCrawlOccupy(BlockPos feet) {
        // Needs empty space at the given position and, under it, a block that passes m_60783_ for
        // Direction.UP.
        return this.m_9236_().m_8055_(feet).m_60812_(this.m_9236_(), feet).m_83281_()
                && this.m_9236_().m_8055_(feet.m_7495_()).m_60783_(this.m_9236_(), feet.m_7495_(), Direction.UP);
    }

    private boolean isActuallyWalking() {
        LivingEntity target = this.m_5448_();
        // True either when motion measured by m_165925_ exceeds 0.00035, or when a live target is
        // farther than 3.5 by m_20280_ and navigation still reports m_26571_ false, so a path in
        // progress counts as walking even when the mob is barely moving.
        return this.m_20184_().m_165925_() > 0.00035D
                || (target != null && target.m_6084_() && this.m_20280_(target) > 3.5D && !this.m_21573_().m_26571_());
    }

    private boolean hasLowHeadroom() {
        // Checks the block above the feet and the block above the position one step ahead in the
        // facing direction. A solid shape in either one triggers crawling before the mob runs
        // under an overhang.
        BlockPos feet = this.m_20183_();
        Direction facing = this.m_6350_();
        BlockPos ahead = feet.m_121945_(facing);
        return !this.m_9236_().m_8055_(feet.m_7494_()).m_60812_(this.m_9236_(), feet.m_7494_()).m_83281_()
                || !this.m_9236_().m_8055_(ahead.m_7494_()).m_60812_(this.m_9236_(), ahead.m_7494_()).m_83281_();
    }

    private void tickHazardEscape() {
        BlockState current = this.m_9236_().m_8055_(this.m_20183_());
        // Checked only at the block position of the mob, plus m_20077_ and m_20069_, and it
        // repeats on every call while any of them is true.
        boolean stuck = current.m_60713_(Blocks.f_50033_)
                || current.m_60819_().m_205070_(FluidTags.f_13132_)
                || current.m_60819_().m_205070_(FluidTags.f_13131_)
                || this.m_20077_() || this.m_20069_();
        if (!stuck) {
            return;
        }

        Vec3 direction = this.escapeDirection();
        this.m_21573_().m_26573_();
        // The vertical 1.1 is reset on each stuck call, and the horizontal part is half of a unit
        // vector, so the mob is pushed up and toward the target.
        this.m_20334_(direction.f_82479_ * 0.5D, 1.1D, direction.f_82481_ * 0.5D);
        this.f_19812_ = true;
        this.f_19789_ = 0.0F;
    }

    private Vec3 escapeDirection() {
        LivingEntity target = this.m_5448_();
        // Points toward the target when there is one, otherwise along m_20154_. The y part is
        // dropped in both cases.
        Vec3 direction = target == null
                ? this.m_20154_()
                : target.m_20182_().m_82546_(this.m_20182_());
        direction = new Vec3(direction.f_82479_, 0.0D, direction.f_82481_);
        // A flat vector that is too short, for example with the target straight overhead, would
        // not normalise in a useful way, so +Z is used in its place.
        if (direction.m_82556_() < 0.01D) {
            direction = new Vec3(0.0D, 0.0D, 1.0D);
        }
        return direction.m_82541_();
    }

    private void tickPillarJump() {
        // The cooldown counts down even while there is no target.
        if (this.pillarJumpCooldown > 0) {
            this.pillarJumpCooldown--;
        }

        LivingEntity target = this.m_5448_();
        if (target == null || !target.m_6084_() || this.pillarJumpCooldown > 0) {
            return;
        }

        double yDiff = target.m_20186_() - this.m_20186_();
        double horizontal = new Vec3(target.m_20185_() - this.m_20185_(), 0.0D, target.m_20189_() - this.m_20189_()).m_82556_();
        // Fires only when the target is between 3 and 18 higher and within the horizontal bound of
        // 144.
        if (yDiff < 3.0D || yDiff > 18.0D || horizontal > 144.0D) {
            return;
        }

        Vec3 direction = new Vec3(target.m_20185_() - this.m_20185_(), 0.0D, target.m_20189_() - this.m_20189_()).m_82541_();
        // Worked: yDiff 5 gives 0.98, which falls inside the bounds. yDiff 3 gives 0.78, which is
        // raised to 0.85, and yDiff 18 gives 2.28, which is cut to 1.95.
        double yVelocity = Mth.m_14008_(0.48D + yDiff * 0.1D, 0.85D, 1.95D);
        this.m_20334_(direction.f_82479_ * 0.58D, yVelocity, direction.f_82481_ * 0.58D);
        this.f_19812_ = true;
        this.f_19789_ = 0.0F;
        // 40 calls must pass before the next pillar jump.
        this.pillarJumpCooldown = 40;
    }

    private void tickGapJump() {
        if (this.gapJumpCooldown > 0) {
            this.gapJumpCooldown--;
        }

        LivingEntity target = this.m_5448_();
        if (target == null || !this.m_20096_() || this.gapJumpCooldown > 0) {
            return;
        }

        Vec3 toTarget = new Vec3(target.m_20185_() - this.m_20185_(), 0.0D, target.m_20189_() - this.m_20189_());
        // A target that is already close never triggers a gap jump.
        if (toTarget.m_82556_() < 4.0D) {
            return;
        }

        Vec3 direction = toTarget.m_82541_();
        // Looks at the block under a point 1.5 ahead toward the target, and only treats it as a
        // gap if that block's shape is empty.
        BlockPos gapCheck = BlockPos.m_274446_(this.m_20182_().m_82549_(direction.m_82490_(1.5D))).m_7495_();
        if (!this.m_9236_().m_8055_(gapCheck).m_60812_(this.m_9236_(), gapCheck).m_83281_()) {
            return;
        }

        BlockPos landing = this.findGapLanding(direction);
        if (landing == null) {
            return;
        }

        this.m_20334_(direction.f_82479_ * 0.62D, 0.52D, direction.f_82481_ * 0.62D);
        // Navigation is pointed at the landing spot so that pathing does not pull the mob back
        // once it is airborne.
        this.m_21573_().m_26519_(landing.m_123341_() + 0.5D, landing.m_123342_(), landing.m_123343_() + 0.5D, 1.2D);
        this.f_19812_ = true;
        this.gapJumpCooldown = 20;
    }

    private BlockPos findGapLanding(Vec3 direction) {
        // Tries 3 to 6 ahead, nearest first. A spot needs room for feet and head and a block below
        // that passes m_60783_ UP, and the method returns null if none of the four fits.
        for (int distance = 3; distance <= 6; distance++) {
            BlockPos feet = BlockPos.m_274446_(this.m_20182_().m_82549_(direction.m_82490_(distance)));
            if (this.m_9236_().m_8055_(feet).m_60812_(this.m_9236_(), feet).m_83281_()
                    && this.m_9236_().m_8055_(feet.m_7494_()).m_60812_(this.m_9236_(), feet.m_7494_()).m_83281_()
                    && this.m_9236_().m_8055_(feet.m_7495_()).m_60783_(this.m_9236_(), feet.m_7495_(), Direction.UP)) {
                return feet;
            }
        }
        return null;
    }

    private void tickBurst() {
        if (this.burstTicks > 0) {
            this.burstTicks--;
        }
        if (this.burstCooldownTicks > 0) {
            this.burstCooldownTicks--;
        }

        AttributeInstance speed = this.m_21051_(Attributes.f_22279_);
        if (speed != null) {
            // The base value is rewritten on every call, so a burst ends by itself when burstTicks
            // reaches 0. A burst started below only takes effect on the next call.
            speed.m_22100_(this.burstTicks > 0 ? BURST_SPEED : BASE_SPEED);
        }

        LivingEntity target = this.m_5448_();
        // A burst needs a target that m_21574_ reports through m_148306_ and an expired cooldown.
        if (target == null || this.burstCooldownTicks > 0 || !this.m_21574_().m_148306_(target)) {
            return;
        }

        // Sprints when the target's predicted position is moving away
        Vec3 predicted = target.m_20182_().m_82549_(target.m_20184_().m_82490_(20.0D));
        if (predicted.m_82557_(this.m_20182_()) > target.m_20280_(this)) {
            // 20 calls of BURST_SPEED, then at least 100 calls before another. CloseStrikeGoal
            // also raises its path speed to 1.15 during the burst.
            this.burstTicks = 20;
            this.burstCooldownTicks = 100;
        }
    }

    private void tickChaseBlockBreak() {
        // Outside a chase event or breach pursuit, a break in progress is dropped with no block
        // broken and no cooldown started.
        if (!this.shouldBreakBlocksToTarget()) {
            this.pendingBreakBlock = null;
            this.blockBreakTicks = 0;
            return;
        }

        // The cooldown only counts down while breaking is allowed, so it is frozen between
        // pursuits.
        if (this.blockBreakCooldownTicks > 0) {
            this.blockBreakCooldownTicks--;
        }

        if (this.blockBreakTicks > 0) {
            this.m_21573_().m_26573_();
            this.f_19804_.m_135381_(MOVING, false);
            this.blockBreakTicks--;
            // Starting from 28, the clip fires on start and again as the counter reaches 20, 10
            // and 0, and the column breaks on the 28th call.
            if (this.blockBreakTicks % 10 == 0) {
                this.triggerAnim("actions", "attack_window");
            }
            if (this.blockBreakTicks == 0) {
                this.finishBlockBreak();
            }
            return;
        }

        if (this.blockBreakCooldownTicks > 0) {
            return;
        }

        BlockPos obstacle = this.findChaseObstacle();
        if (obstacle == null) {
            return;
        }

        this.pendingBreakBlock = obstacle;
        this.blockBreakTicks = BLOCK_BREAK_TICKS;
        this.triggerAnim("actions", "attack_window");
        this.m_9236_().m_5594_(null, obstacle, FreakSounds.BREAKING_BLOCK.get(), SoundSource.HOSTILE, 2.2F, 1.0F);
    }

    private BlockPos findChaseObstacle() {
        LivingEntity target = this.m_5448_();
        if (target == null) {
            return null;
        }

        Vec3 toTarget = target.m_20182_().m_82546_(this.m_20182_());
        // One horizontal Direction is chosen from the x and z of toTarget, so only the column next
        // to the mob on that side is checked.
        Direction direction = Direction.m_122366_(toTarget.f_82479_, 0.0D, toTarget.f_82481_);
        BlockPos base = this.m_20183_().m_121945_(direction);
        for (int y = 0; y < this.breakColumnHeight(); y++) {
            BlockPos pos = base.m_6630_(y);
            BlockState state = this.m_9236_().m_8055_(pos);
            if (!state.m_60812_(this.m_9236_(), pos).m_83281_() && this.canBreakChaseBlock(pos, state)) {
                // Returns the column base even when the blocker sat higher up, because
                // finishBlockBreak re-scans the whole column from there.
                return base;
            }
        }
        return null;
    }

    private boolean canBreakChaseBlock(BlockPos pos, BlockState state) {
        // Rejects states where m_60795_ is true, four specific blocks, and any state whose
        // m_60800_ is negative.
        return !state.m_60795_()
                && !state.m_60713_(Blocks.f_50752_)
                && !state.m_60713_(Blocks.f_50272_)
                && !state.m_60713_(Blocks.f_50448_)
                && !state.m_60713_(Blocks.f_50447_)
                && state.m_60800_(this.m_9236_(), pos) >= 0.0F;
    }

    private void finishBlockBreak() {
        if (this.pendingBreakBlock == null) {
            return;
        }

        BlockPos base = this.pendingBreakBlock;
        boolean brokeAny = false;
        // The column height is read again here, so a crawl state that changed during the 28 ticks
        // changes how many blocks are broken.
        for (int y = 0; y < this.breakColumnHeight(); y++) {
            BlockPos pos = base.m_6630_(y);
            BlockState state = this.m_9236_().m_8055_(pos);
            // Unlike the search, this skips the empty-shape test, so any state that
            // canBreakChaseBlock accepts in the column is removed, with drops.
            if (this.canBreakChaseBlock(pos, state)) {
                this.m_9236_().m_46953_(pos, true, this);
                brokeAny = true;
            }
        }

        if (brokeAny) {
            this.m_9236_().m_5594_(null, base, FreakSounds.BLOCK_BREAK.get(), SoundSource.HOSTILE, 2.4F, 1.0F);
        }
        this.pendingBreakBlock = null;
        // The cooldown starts even when nothing was broken, so a column cleared by other means is
        // not searched again at once.
        this.blockBreakCooldownTicks = BLOCK_BREAK_COOLDOWN_TICKS;
    }

    private boolean shouldBreakBlocksToTarget() {
        LivingEntity target = this.m_5448_();
        return target != null && target.m_6084_() && (this.chaseEvent || this.breachPursuit);
    }

    private int breakColumnHeight() {
        // Matches the crawl height of 0.95 versus full height, so only the blocks the mob would
        // occupy are cleared.
        return this.isCrawling() ? 1 : 2;
    }

    private boolean canSeeTarget(LivingEntity target) {
        // Either m_21574_ vision or the line test that lets window blocks through.
        return target != null && (this.m_21574_().m_148306_(target)
                || this.canSeeTargetThroughWindow(target));
    }

    // Samples the eye-to-eye line; window blocks do not block sight
    private boolean canSeeTargetThroughWindow(LivingEntity target) {
        // Dead or missing targets are never visible, which also stops a window lead-in from ending
        // early with no one to see.
        if (target == null || !target.m_6084_()) {
            return false;
        }

        Vec3 start = this.m_146892_();
        Vec3 end = target.m_146892_();
        // About four samples per unit of m_82554_ distance, and at least 1. At distance 5 there
        // are 20 steps, giving 19 inner samples; with only 1 step the loop is skipped and the
        // result is true.
        int steps = Math.max(1, Mth.m_14165_(start.m_82554_(end) * 4.0D));
        for (int i = 1; i < steps; i++) {
            Vec3 sample = start.m_165921_(end, i / (double) steps);
            BlockPos pos = BlockPos.m_274446_(sample);
            // The blocks holding either entity are skipped, so a mob standing in a partial block
            // does not block its own sight.
            if (pos.equals(this.m_20183_()) || pos.equals(target.m_20183_())) {
                continue;
            }
            BlockState state = this.m_9236_().m_8055_(pos);
            // The first sample block that has a shape and is not a window ends the test with
            // false.
            if (!state.m_60795_() && !state.m_60812_(this.m_9236_(), pos).m_83281_() && !Houses.isWindow(state)) {
                return false;
            }
        }
        return true;
    }

    private void stopEntitySounds() {
        // Only the first call after a reset sends anything, and only when the level is a
        // ServerLevel.
        if (this.entitySoundsStopped || !(this.m_9236_() instanceof ServerLevel serverLevel)) {
            return;
        }

        this.entitySoundsStopped = true;
        ClientboundStopSoundPacket chase = new ClientboundStopSoundPacket(FreakSounds.CHASE.get().m_11660_(), SoundSource.HOSTILE);
        ClientboundStopSoundPacket living = new ClientboundStopSoundPacket(FreakSounds.LIVING.get().m_11660_(), SoundSource.HOSTILE);
        ClientboundStopSoundPacket steps = new ClientboundStopSoundPacket(FreakSounds.STEPS.get().m_11660_(), SoundSource.HOSTILE);
        ClientboundStopSoundPacket breakingWindow = new ClientboundStopSoundPacket(FreakSounds.BREAKING_WINDOW.get().m_11660_(), SoundSource.HOSTILE);
        ClientboundStopSoundPacket breakingBlock = new ClientboundStopSoundPacket(FreakSounds.BREAKING_BLOCK.get().m_11660_(), SoundSource.HOSTILE);
        // Five stop packets go to each player within 96 blocks. Sounds such as SPOTTED, APPEAR,
        // HURT, random noise and the broken-window and block-break sounds are not stopped.
        for (ServerPlayer player : serverLevel.m_6907_()) {
            if (player.m_20280_(this) <= 96.0D * 96.0D) {
                player.f_8906_.m_9829_(chase);
                player.f_8906_.m_9829_(living);
                player.f_8906_.m_9829_(steps);
                player.f_8906_.m_9829_(breakingWindow);
                player.f_8906_.m_9829_(breakingBlock);
            }
        }
    }

    @Override
    public boolean m_7301_(MobEffectInstance effectInstance) {
        MobEffect effect = effectInstance.m_19544_();
        // Only these four effects are passed on to super. Every other effect is refused with
        // false.
        if (effect == MobEffects.f_19596_
                || effect == MobEffects.f_19600_
                || effect == MobEffects.f_19601_
                || effect == MobEffects.f_19605_) {
            return super.m_7301_(effectInstance);
        }
        return false;
    }

    @Override
    public boolean m_7998_(Entity vehicle, boolean force) {
        // Boats are always refused. All other vehicles go through the supertype's check.
        return !(vehicle instanceof Boat) && super.m_7998_(vehicle, force);
    }

    /**
     * Left empty, so the supertype's handling of these arguments never runs for this mob.
     */
    @Override
    public void m_7601_(BlockState state, Vec3 motionMultiplier) {
    }

    @Override
    public boolean m_142535_(float distance, float damageMultiplier, DamageSource source) {
        // The fall value is dropped and false is returned without calling super.
        this.f_19789_ = 0.0F;
        return false;
    }

    @Override
    public boolean m_6147_() {
        // The CLIMBING flag set in tickMovementModes is added on top of the supertype's own
        // answer.
        return this.f_19804_.m_135370_(CLIMBING) || super.m_6147_();
    }

    @Override
    public EntityDimensions m_6972_(Pose pose) {
        // The crawl size of 0.6 by 0.95 is what lets the mob fit through the one-block gaps
        // checked by hasLowHeadroom and canCrawlOccupy.
        return this.isCrawling() ? EntityDimensions.m_20395_(0.6F, 0.95F) : super.m_6972_(pose);
    }

    @Override
    public void m_7350_(EntityDataAccessor<?> key) {
        super.m_7350_(key);
        // Refreshes size wherever a CRAWLING update arrives, and not only where setCrawling wrote
        // the value.
        if (CRAWLING.equals(key)) {
            this.m_6210_();
        }
    }

    @Override
    protected SoundEvent m_7515_() {
        return FreakSounds.LIVING.get();
    }

    @Override
    public int m_8100_() {
        return 380;
    }

    @Override
    protected SoundEvent m_7975_(DamageSource damageSource) {
        return FreakSounds.HURT.get();
    }

    /**
     * These read the synced flags, which is how the animation predicate sees state that only the
     * server-side helpers write.
     */
    public boolean isClimbing() {
        return this.f_19804_.m_135370_(CLIMBING);
    }

    public boolean isCrawling() {
        return this.f_19804_.m_135370_(CRAWLING);
    }

    public boolean isChasing() {
        return this.f_19804_.m_135370_(CHASING);
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        // Only these six values are saved. A window sequence, strike, burst, block break and every
        // cooldown start fresh after a load.
        super.m_7380_(tag);
        tag.m_128405_("RandomNoiseTicks", this.randomNoiseTicks);
        tag.m_128405_("TimedHuntTicks", this.timedHuntTicks);
        tag.m_128405_("CrawlTicks", this.crawlTicks);
        tag.m_128379_("ChaseEvent", this.chaseEvent);
        tag.m_128379_("BreachPursuit", this.breachPursuit);
        tag.m_128379_("SpottedSoundPlayed", this.spottedSoundPlayed);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // A missing key falls back to the same starting values as the fields, and -1 for the hunt
        // means no countdown.
        this.randomNoiseTicks = tag.m_128441_("RandomNoiseTicks") ? tag.m_128451_("RandomNoiseTicks") : RANDOM_NOISE_TICKS;
        this.timedHuntTicks = tag.m_128441_("TimedHuntTicks") ? tag.m_128451_("TimedHuntTicks") : -1;
        this.crawlTicks = tag.m_128441_("CrawlTicks") ? tag.m_128451_("CrawlTicks") : 0;
        this.chaseEvent = tag.m_128471_("ChaseEvent");
        this.breachPursuit = tag.m_128471_("BreachPursuit");
        this.spottedSoundPlayed = tag.m_128471_("SpottedSoundPlayed");
        // Crawl state is not saved directly. It is rebuilt from the restored counter and the
        // blocks around the mob.
        this.setCrawling(this.crawlTicks > 0 || this.hasLowHeadroom());
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // "movement" blends for 4 ticks between the clips that movementPredicate picks. "actions"
        // only plays clips fired through triggerAnim and never blends.
        controllers.add(new AnimationController<>(this, "movement", 4, this::movementPredicate));
        controllers.add(new AnimationController<>(this, "actions", 0, state -> PlayState.CONTINUE)
                .triggerableAnim("attack", ATTACK)
                .triggerableAnim("spotted", SPOTTED)
                .triggerableAnim("window_appear", WINDOW_APPEAR)
                .triggerableAnim("attack_window", ATTACK_WINDOW));
    }

    private PlayState movementPredicate(AnimationState<SmilingFreakEntity> state) {
        SmilingFreakEntity entity = state.getAnimatable();
        // Priority order is climb, then crawl, then walk, then idle, so a mob that is climbing
        // shows the climb clip even while MOVING is set.
        if (entity.isClimbing()) {
            return state.setAndContinue(CLIMB);
        }
        if (entity.isCrawling()) {
            return state.setAndContinue(CRAWL);
        }
        if (entity.isWalking()) {
            return state.setAndContinue(WALK);
        }
        return state.setAndContinue(IDLE);
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.animationCache;
    }

    public boolean isWalking() {
        return this.f_19804_.m_135370_(MOVING);
    }

    @Override
    public void m_142687_(Entity.RemovalReason reason) {
        // Runs stopEntitySounds on every removal path. When the hunt ended or a kill already
        // called it, the flag prevents sending the packets twice.
        this.stopEntitySounds();
        super.m_142687_(reason);
    }

    /**
     * Walks to the live target and strikes once it is within reach, holding MOVE and LOOK for as
     * long as the target lives.
     */
    private final class CloseStrikeGoal extends Goal {
        private CloseStrikeGoal() {
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
        }

        @Override
        public boolean m_8036_() {
            LivingEntity target = SmilingFreakEntity.this.m_5448_();
            return target != null && target.m_6084_();
        }

        @Override
        public boolean m_8045_() {
            // Keeps running exactly as long as it could start, that is, while the target is alive.
            return this.m_8036_();
        }

        @Override
        public void m_8037_() {
            LivingEntity target = SmilingFreakEntity.this.m_5448_();
            if (target == null) {
                return;
            }

            SmilingFreakEntity.this.m_21563_().m_24960_(target, 30.0F, 30.0F);
            // reach is compared with m_20280_ in the same units as the 96.0D * 96.0D check in
            // stopEntitySounds.
            double distance = SmilingFreakEntity.this.m_20280_(target);
            double reach = 1.0D;
            if (distance > reach) {
                // Adds 1.15 on top of BURST_SPEED during a burst, so bursts speed up the chase
                // twice.
                double speed = SmilingFreakEntity.this.burstTicks > 0 ? 1.15D : 1.0D;
                SmilingFreakEntity.this.m_21573_().m_5624_(target, speed);
                return;
            }

            // Navigation stops before every strike attempt, and startStrike itself ignores the
            // call during a strike or cooldown.
            SmilingFreakEntity.this.m_21573_().m_26573_();
            SmilingFreakEntity.this.startStrike(target);
        }
    }
}
