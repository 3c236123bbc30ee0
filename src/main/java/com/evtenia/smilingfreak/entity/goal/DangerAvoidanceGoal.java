/*
 * Moves a PathfinderMob away from hazardous blocks. m_8036_ calls findNearestDanger to scan around
 * the mob, projects a point seven blocks away from the hit on the horizontal plane, and searches a
 * short vertical column there with canStandAt. On success it stores that spot in wantedX, wantedY
 * and wantedZ. m_8056_ hands the stored spot and the speed to the mob's navigation, and m_8045_
 * keeps the goal running while m_26571_ on that navigation is false. isDangerous is the shared
 * block test and is static and public.
 */
package com.evtenia.smilingfreak.entity.goal;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public final class DangerAvoidanceGoal extends Goal {
    private final PathfinderMob mob;
    private final double speed;
    /**
     * Destination written by m_8036_ and read by m_8056_; it only holds a usable value after
     * m_8036_ has returned true.
     */
    private double wantedX;
    private double wantedY;
    private double wantedZ;

    public DangerAvoidanceGoal(PathfinderMob mob, double speed) {
        this.mob = mob;
        this.speed = speed;
        // Declares only the MOVE flag, so this goal competes only with goals that also claim MOVE.
        this.m_7021_(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        BlockPos dangerPos = findNearestDanger();
        if (dangerPos == null) {
            return false;
        }

        // Vector from the danger's centre to the mob. When it is almost zero (measure below 0.01),
        // the reverse of the mob's facing is used instead, so the normalising step never works on
        // a near-zero vector.
        Vec3 away = mob.m_20182_().m_82546_(Vec3.m_82512_(dangerPos));
        if (away.m_165925_() < 0.01D) {
            away = mob.m_20154_().m_82548_();
        }
        // Y is zeroed before normalising, so the step is purely horizontal and exactly 7 blocks
        // long before it is added to the mob's position.
        Vec3 destination = new Vec3(away.f_82479_, 0.0D, away.f_82481_).m_82541_().m_82490_(7.0D).m_82549_(mob.m_20182_());
        BlockPos target = BlockPos.m_274446_(destination);

        // Tries heights from two above to two below the target, highest first. The first of target
        // +2, +1, 0, -1, -2 that passes canStandAt wins, and if none pass the goal does not start.
        for (int dy = 2; dy >= -2; dy--) {
            BlockPos candidate = target.m_7918_(0, dy, 0);
            if (canStandAt(mob.m_9236_(), candidate)) {
                wantedX = candidate.m_123341_() + 0.5D;
                wantedY = candidate.m_123342_();
                wantedZ = candidate.m_123343_() + 0.5D;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean m_8045_() {
        return !mob.m_21573_().m_26571_();
    }

    @Override
    public void m_8056_() {
        mob.m_21573_().m_26519_(wantedX, wantedY, wantedZ, speed);
    }

    /**
     * Scans the 9 by 5 by 9 box (405 positions) around the mob and returns the dangerous position
     * closest to the mob's block, or null when there is none. Ties keep the first one found
     * because the comparison is strict.
     */
    private BlockPos findNearestDanger() {
        BlockPos origin = mob.m_20183_();
        BlockPos nearest = null;
        double bestDistance = Double.MAX_VALUE;

        for (BlockPos pos : BlockPos.m_121940_(origin.m_7918_(-4, -2, -4), origin.m_7918_(4, 2, 4))) {
            if (!isDangerous(mob.m_9236_(), pos)) {
                continue;
            }
            double distance = pos.m_123331_(origin);
            if (distance < bestDistance) {
                bestDistance = distance;
                nearest = pos.m_7949_();
            }
        }
        return nearest;
    }

    /**
     * A spot counts when the block below passes the upward-face check, the spot and the block
     * above both have empty collision shapes (room for a two-tall body), and neither the spot nor
     * the block beneath is dangerous.
     */
    private static boolean canStandAt(Level level, BlockPos pos) {
        BlockState below = level.m_8055_(pos.m_7495_());
        return below.m_60783_(level, pos.m_7495_(), Direction.UP)
                && level.m_8055_(pos).m_60812_(level, pos).m_83281_()
                && level.m_8055_(pos.m_7494_()).m_60812_(level, pos.m_7494_()).m_83281_()
                && !isDangerous(level, pos)
                && !isDangerous(level, pos.m_7495_());
    }

    /**
     * Matches a fixed set of block types, two fluid tags and campfires through CampfireBlock's
     * state check. The fluid tests read the state's fluid, so any block holding a tagged fluid
     * matches.
     */
    public static boolean isDangerous(Level level, BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        return state.m_60713_(Blocks.f_50033_)
                || state.m_60819_().m_205070_(FluidTags.f_13132_)
                || state.m_60819_().m_205070_(FluidTags.f_13131_)
                || state.m_60713_(Blocks.f_50450_)
                || state.m_60713_(Blocks.f_50128_)
                || state.m_60713_(Blocks.f_50083_)
                || state.m_60713_(Blocks.f_50084_)
                || CampfireBlock.m_51319_(state);
    }
}
