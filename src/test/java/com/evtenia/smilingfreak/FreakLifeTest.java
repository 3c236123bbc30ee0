/*
 * Spawns freaks with Sim.spawn in a flat world with Dev joined at (0, 64, 0), then advances the
 * launcher tick by tick. It checks health, positions, changed blocks and the sound packets players
 * received. The ground's top is at y 64, and JUnit gives each test a fresh instance and world.
 * Helpers build a wall and run a chase toward a wall with a chosen block in its gap. Another
 * helper runs a flee that ticks until the freak's m_21573_ reports it is done.
 */
package com.evtenia.smilingfreak;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evtenia.smilingfreak.entity.SmilingFreakEntity;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

import standin.Launcher;
import standin.Reports;

/**
 * The freak ticking in a flat world with Dev near it.
 */
class FreakLifeTest {
    private final Launcher game = Sim.start();
    private final ServerPlayer dev = this.game.join("Dev", new BlockPos(0, 64, 0), 4);

    private SmilingFreakEntity freak(double x, double y, double z) {
        return Sim.spawn(this.game, x, y, z);
    }

    private void wall(int z, Block block) {
        // Builds a wall two blocks high (y 64 and 65) and seven wide (x -3 to 3) at the given z.
        for (BlockPos pos : BlockPos.m_121940_(new BlockPos(-3, 64, z), new BlockPos(3, 65, z))) {
            this.game.level().setBlock(pos, block.defaultBlockState());
        }
    }

    @Test
    void strikesOnTheFifthTickEveryFortyTicksAndEndsItsHuntWhenThePlayerDies() {
        // At z 1.2 the freak is already close to Dev at the origin, so walking does not delay the
        // strike timing.
        SmilingFreakEntity freak = this.freak(0.5D, 64.0D, 1.2D);
        freak.m_6710_(this.dev);
        // Trace: tick 5 takes Dev from 20 to 12, 8 per strike. Ticks 6 to 44 change nothing. The
        // 41 ticks that follow cover the strikes at tick 45 (down to 4) and tick 85, which kills
        // Dev.
        this.game.tick(4);
        assertEquals(20.0F, this.dev.m_21223_());
        this.game.tick(1);
        assertEquals(12.0F, this.dev.m_21223_());
        this.game.tick(39);
        assertEquals(12.0F, this.dev.m_21223_());
        this.game.tick(41);
        assertFalse(this.dev.m_6084_());
        assertTrue(freak.isRemoved());
        // Dev's death removes the freak, and Dev is sent five stop-sound packets in this order.
        assertEquals(List.of("chase1", "living", "steps", "breaking_window", "breaking_block"), Sim.stopped(this.dev));
    }

    @Test
    void healsOnePerSecondAndSoundsHurt() {
        SmilingFreakEntity freak = this.freak(0.5D, 64.0D, 5.5D);
        freak.hurt(new DamageSource("generic", null), 10.0F);
        assertTrue(Sim.heard(this.dev).contains("hurt"));
        this.game.tick(20);
        // Health is 600 at spawn, 590 after the 10-point hit and 591 once the one-per-second heal
        // has run for 20 ticks.
        assertEquals(591.0F, freak.m_21223_());
    }

    @Test
    void timedChaseEndsAfterItsTicksAndStopsSoundsOnlyWithin96Blocks() {
        // Creative mode keeps Dev out of the hunt, so the freak chases Alex, 300 blocks off.
        this.dev.setGameMode(GameType.CREATIVE);
        ServerPlayer far = this.game.join("Alex", new BlockPos(300, 64, 0), 0);
        SmilingFreakEntity freak = this.freak(0.5D, 64.0D, 5.5D);
        freak.m_6710_(far);
        freak.startChaseEvent(100);
        // A 100-tick chase is still present after tick 100 and gone after tick 101.
        this.game.tick(100);
        assertTrue(Sim.heard(this.dev).contains("chase1"));
        assertFalse(freak.isRemoved());
        this.game.tick(1);
        assertTrue(freak.isRemoved());
        // Dev, about five blocks away, gets all five stop packets; Alex, some 300 blocks off and
        // past the 96-block range, gets none.
        assertEquals(5, Sim.stopped(this.dev).size());
        assertTrue(Sim.stopped(far).isEmpty());
    }

    private SmilingFreakEntity chaseThroughWall(Block block) {
        this.dev.setGameMode(GameType.CREATIVE);
        // Dev is moved to z 10.5, beyond the wall built at z 3, so the freak starting at z 0.5 has
        // to get through it; the chase lasts 1200 ticks and the helper returns after 60.
        this.dev.m_7678_(0.5D, 64.0D, 10.5D, 0.0F, 0.0F);
        this.wall(3, Blocks.f_50705_);
        this.game.level().setBlock(new BlockPos(0, 64, 3), block.defaultBlockState());
        SmilingFreakEntity freak = this.freak(0.5D, 64.0D, 0.5D);
        freak.m_6710_(this.dev);
        freak.startChaseEvent(1200);
        this.game.tick(60);
        return freak;
    }

    @Test
    void crawlsAtAWallAndBreaksOneBlockTowardItsTarget() {
        // Past the wall through a one-block gap, which only a crawling freak fits
        assertTrue(this.chaseThroughWall(Blocks.f_50705_).m_20189_() > 4.0D);
        // Only the lower block of the gap is gone and the one above stays, which leaves an opening
        // one block high.
        assertTrue(this.game.level().m_8055_(new BlockPos(0, 64, 3)).m_60795_());
        assertFalse(this.game.level().m_8055_(new BlockPos(0, 65, 3)).m_60795_());
    }

    @Test
    void neverBreaksBedrock() {
        this.chaseThroughWall(Blocks.f_50752_);
        // With f_50752_ placed in the gap, the same 60-tick chase leaves that block in place.
        assertTrue(this.game.level().m_8055_(new BlockPos(0, 64, 3)).m_60713_(Blocks.f_50752_));
    }

    @Test
    void takesNoFallDamageAndEscapesCobwebsUnslowed() {
        // Dropped from y 84 onto ground at y 64, a 20-block fall, the freak still has its full 600
        // after 60 ticks.
        SmilingFreakEntity freak = this.freak(10.5D, 84.0D, 10.5D);
        this.game.tick(60);
        assertEquals(600.0F, freak.m_21223_());
        // Cobwebs two blocks around, as the flee may carry the freak a block out of the first
        for (BlockPos pos : BlockPos.m_121940_(freak.m_20183_().m_7918_(-2, 0, -2), freak.m_20183_().m_7918_(2, 0, 2))) {
            this.game.level().setBlock(pos, Blocks.f_50033_.defaultBlockState());
        }
        this.game.tick(1);
        // One tick in the cobwebs gives an f_82480_ of 1.1, and the next tick raises the height by
        // exactly 1.1, so the webs take nothing off the motion.
        assertEquals(1.1D, freak.m_20184_().f_82480_);
        double y = freak.m_20186_();
        this.game.tick(1);
        assertEquals(y + 1.1D, freak.m_20186_(), 1.0E-9D);
    }

    @Test
    void letsOnlyFourEffectsThroughAndRefusesBoats() {
        SmilingFreakEntity freak = this.freak(0.5D, 64.0D, 5.5D);
        for (var effect : List.of(MobEffects.f_19596_, MobEffects.f_19600_, MobEffects.f_19601_, MobEffects.f_19605_)) {
            assertTrue(freak.addEffect(new MobEffectInstance(effect, 100)));
        }
        // An effect outside those four is refused, and POISON is the one checked.
        assertFalse(freak.addEffect(new MobEffectInstance(MobEffects.POISON, 100)));
        Boat boat = new Boat(EntityType.Builder.<Boat>m_20704_(Boat::new, MobCategory.MISC).m_20712_("boat"), this.game.level());
        // A boat is refused as a vehicle, while another freak is accepted.
        assertFalse(freak.m_7998_(boat, false));
        assertTrue(freak.m_7998_(this.freak(2.5D, 64.0D, 5.5D), false));
    }

    @Test
    void keepsItsHuntTimerAcrossASaveAndLoad() {
        SmilingFreakEntity saved = this.freak(0.5D, 64.0D, 50.5D);
        saved.startChaseEvent(50);
        this.game.tick(10);
        CompoundTag tag = new CompoundTag();
        // The tag is written after 10 of the 50 ticks and the first freak is discarded, so only
        // the loaded freak keeps running.
        saved.m_7380_(tag);
        saved.m_146870_();
        SmilingFreakEntity loaded = this.freak(0.5D, 64.0D, 50.5D);
        loaded.m_7378_(tag);
        // Trace: with 40 ticks left, the loaded freak survives 40 ticks and is removed on the
        // 41st, just as the 100-tick chase ends on its 101st; a timer restarted at load would need
        // 51.
        this.game.tick(40);
        assertFalse(loaded.isRemoved());
        this.game.tick(1);
        assertTrue(loaded.isRemoved());
    }

    private SmilingFreakEntity fleeFrom(BlockPos danger, Block block, double x) {
        this.dev.setGameMode(GameType.CREATIVE);
        this.game.level().setBlock(danger, block.defaultBlockState());
        SmilingFreakEntity freak = this.freak(x, 64.0D, 20.5D);
        // The flee holds MOVE until its move ends, so no stroll moves the freak before that
        this.game.tick(1);
        // The loop is capped at 100 extra ticks, so a freak that never finishes moving fails the
        // assertions instead of hanging the test.
        for (int tick = 0; tick < 100 && !freak.m_21573_().m_26571_(); tick++) {
            this.game.tick(1);
        }
        return freak;
    }

    @Test
    void fleesFromLavaToAStandableSpot() {
        // The spot seven blocks out stands in a hole two blocks wide, one under the ground's top
        this.game.level().setBlock(new BlockPos(13, 63, 20), Blocks.f_50016_.defaultBlockState());
        // Starting at x 20.5 with the danger at x 22, seven blocks out is x 13.5, which these two
        // changed blocks at x 12 and 13 turn into a standable hole.
        this.game.level().setBlock(new BlockPos(12, 63, 20), Blocks.f_50016_.defaultBlockState());
        SmilingFreakEntity freak = this.fleeFrom(new BlockPos(22, 64, 20), Blocks.f_49991_, 20.5D);
        assertEquals(13.5D, freak.m_20185_(), 0.5D);
        // y 63 shows the freak went down into that hole rather than staying on the ground at 64.
        assertEquals(63.0D, freak.m_20186_());
    }

    @Test
    void fleesLevelFromMagmaUnderfoot() {
        // At x 20.3 the freak is over block x 20, so the f_50450_ at (20, 63, 20) is right under
        // it; it ends about seven blocks away at x 13.5.
        assertEquals(13.5D, this.fleeFrom(new BlockPos(20, 63, 20), Blocks.f_50450_, 20.3D).m_20185_(), 0.5D);
    }

    @Test
    void pillarJumpsAndClimbsTowardATargetAbove() {
        // Builds a five-block column at x 0, z 3, from y 64 to 68, with Dev placed on top at y 69.
        for (int y = 64; y <= 68; y++) {
            this.game.level().setBlock(new BlockPos(0, y, 3), Blocks.f_50069_.defaultBlockState());
        }
        this.dev.m_7678_(0.5D, 69.0D, 3.5D, 0.0F, 0.0F);
        SmilingFreakEntity freak = this.freak(0.5D, 64.0D, 0.5D);
        freak.m_6710_(this.dev);
        boolean climbed = false;
        for (int tick = 0; tick < 40; tick++) {
            this.game.tick(1);
            climbed |= freak.isClimbing();
        }
        // isClimbing must hold on at least one of the 40 ticks, and the freak must end above y 66,
        // more than two blocks up, with no warning reported.
        assertTrue(climbed);
        assertTrue(freak.m_20186_() > 66.0D);
        assertEquals(List.of(), Reports.warnings());
    }
}
