/*
 * Decides whether a player is standing in a home-like spot, and finds a nearby window plus a place
 * to stand outside it. isHome needs three things. First, a HOME_BLOCKS block nearby or a respawn
 * point close by in the same level. Second, an enclosure: a floor, a roof and walls on at least
 * three sides. Third, a window returned by findWindow. directionFromWindowToPlayer and
 * exteriorStand let a caller start from a found window and reach a spot on its far side, which
 * canStand checks. The only shared state is the two fixed block sets; every check reads the level
 * at call time.
 */
package com.evtenia.smilingfreak.world;

import java.util.Optional;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public final class Houses {
    // Blocks whose presence nearby suggests the area is lived in
    private static final Set<Block> HOME_BLOCKS = Set.of(
            Blocks.f_50087_, Blocks.f_50325_, Blocks.f_50618_, Blocks.f_50091_, Blocks.f_50094_,
            Blocks.f_50620_, Blocks.f_50619_, Blocks.f_50066_, Blocks.f_50067_, Blocks.f_50068_,
            Blocks.f_50017_, Blocks.f_50018_, Blocks.f_50019_, Blocks.f_50020_,
            Blocks.f_50021_, Blocks.f_50022_, Blocks.f_50023_, Blocks.f_50024_, Blocks.f_50025_,
            Blocks.f_50026_, Blocks.f_50027_, Blocks.f_50028_, Blocks.f_50029_
    );

    // Blocks treated as windows
    private static final Set<Block> WINDOW_BLOCKS = Set.of(
            Blocks.f_50058_, Blocks.f_152498_, Blocks.f_50185_, Blocks.f_50147_,
            Blocks.f_50148_, Blocks.f_50202_, Blocks.f_50203_,
            Blocks.f_50204_, Blocks.f_50205_, Blocks.f_50206_,
            Blocks.f_50207_, Blocks.f_50208_, Blocks.f_50209_,
            Blocks.f_50210_, Blocks.f_50211_, Blocks.f_50212_,
            Blocks.f_50213_, Blocks.f_50214_, Blocks.f_50215_,
            Blocks.f_50303_, Blocks.f_50304_, Blocks.f_50305_,
            Blocks.f_50306_, Blocks.f_50307_, Blocks.f_50361_,
            Blocks.f_50362_, Blocks.f_50363_, Blocks.f_50364_,
            Blocks.f_50365_, Blocks.f_50366_, Blocks.f_50367_,
            Blocks.f_50368_, Blocks.f_50369_, Blocks.f_50370_,
            Blocks.f_50371_
    );

    private Houses() {
    }

    /**
     * Because && and || short-circuit, the enclosure and window scans run only when looksInhabited
     * is true. The respawn check runs only when countHomeBlocks finds nothing.
     */
    public static boolean isHome(ServerLevel level, ServerPlayer player) {
        BlockPos origin = player.m_20183_();
        // countHomeBlocks with radius 7 reads a 15x6x15 box, which is 1350 positions. It counts
        // them all even though any non-zero count is enough here.
        boolean looksInhabited = countHomeBlocks(level, origin, 7) > 0 || hasRespawnPointNearby(level, player, origin);

        return looksInhabited && isEnclosed(level, origin) && findWindow(level, player).isPresent();
    }

    /**
     * Scans the 17x6x17 box from (-8,-1,-8) to (8,4,8) around the player's block, 1734 positions
     * in all. It keeps the window block closest to origin by m_123331_ that also has an open
     * outward line, and returns empty when none qualifies.
     */
    public static Optional<BlockPos> findWindow(ServerLevel level, ServerPlayer player) {
        BlockPos origin = player.m_20183_();
        BlockPos best = null;
        double bestDistance = Double.MAX_VALUE;

        for (BlockPos pos : BlockPos.m_121940_(origin.m_7918_(-8, -1, -8), origin.m_7918_(8, 4, 8))) {
            if (!isWindow(level.m_8055_(pos)) || !hasOutsideFace(level, pos)) {
                continue;
            }

            double distance = pos.m_123331_(origin);
            // The comparison is strict, so on equal distances the first position in iteration
            // order is kept.
            if (distance < bestDistance) {
                best = pos.m_7949_();
                bestDistance = distance;
            }
        }

        return Optional.ofNullable(best);
    }

    public static boolean isWindow(BlockState state) {
        return WINDOW_BLOCKS.contains(state.m_60734_());
    }

    public static Direction directionFromWindowToPlayer(BlockPos window, ServerPlayer player) {
        // Offsets are measured from the window's centre column (+0.5). For a window at x=10 and a
        // player at x=12.3, x is 1.8.
        double x = player.m_20185_() - (window.m_123341_() + 0.5D);
        double z = player.m_20189_() - (window.m_123343_() + 0.5D);
        // y is passed as 0.0, so only the horizontal offsets decide the direction.
        return Direction.m_122366_(x, 0.0D, z);
    }

    public static Optional<BlockPos> exteriorStand(ServerLevel level, BlockPos window, Direction inward) {
        Direction outside = inward.m_122424_();

        // Tries columns 1 to 3 blocks out from the window on the side opposite inward. In each
        // column it tries heights 0 down to -3, giving 12 candidates. A nearer column always wins
        // over a lower spot in a farther one.
        for (int distance = 1; distance <= 3; distance++) {
            BlockPos column = window.m_5484_(outside, distance);
            for (int dy = 0; dy >= -3; dy--) {
                BlockPos feet = column.m_7918_(0, dy, 0);
                if (canStand(level, feet)) {
                    return Optional.of(feet);
                }
            }
        }

        return Optional.empty();
    }

    public static boolean canStand(ServerLevel level, BlockPos feet) {
        // The block at feet.m_7495_() must pass m_60783_ against Direction.UP. Both feet and
        // feet.m_7494_() must have shapes for which m_83281_ is true.
        return level.m_8055_(feet.m_7495_()).m_60783_(level, feet.m_7495_(), Direction.UP)
                && level.m_8055_(feet).m_60812_(level, feet).m_83281_()
                && level.m_8055_(feet.m_7494_()).m_60812_(level, feet.m_7494_()).m_83281_();
    }

    private static int countHomeBlocks(ServerLevel level, BlockPos origin, int radius) {
        int found = 0;
        for (BlockPos pos : BlockPos.m_121940_(origin.m_7918_(-radius, -2, -radius), origin.m_7918_(radius, 3, radius))) {
            if (HOME_BLOCKS.contains(level.m_8055_(pos).m_60734_())) {
                found++;
            }
        }
        return found;
    }

    private static boolean hasRespawnPointNearby(ServerLevel level, ServerPlayer player, BlockPos origin) {
        BlockPos respawn = player.m_8961_();
        // All three must hold: a non-null respawn, the level's m_46472_ equal to the player's
        // m_8963_, and an m_123331_ distance from origin of at most 256.0.
        return respawn != null
                && level.m_46472_().equals(player.m_8963_())
                && respawn.m_123331_(origin) <= 256.0D;
    }

    private static boolean isEnclosed(ServerLevel level, BlockPos origin) {
        if (!hasFloor(level, origin) || !hasRoof(level, origin)) {
            return false;
        }

        int boundaries = 0;
        // Plane.HORIZONTAL gives four directions, and three boundaries are enough, so one open
        // side such as a doorway still passes.
        for (Direction direction : Direction.Plane.HORIZONTAL) {
            if (hasBoundary(level, origin, direction)) {
                boundaries++;
            }
        }

        return boundaries >= 3;
    }

    private static boolean hasFloor(ServerLevel level, BlockPos origin) {
        int solid = 0;
        // Checks the 3x3 layer one below origin; at least 4 of the 9 positions must pass.
        for (BlockPos pos : BlockPos.m_121940_(origin.m_7918_(-1, -1, -1), origin.m_7918_(1, -1, 1))) {
            if (level.m_8055_(pos).m_60783_(level, pos, Direction.UP)) {
                solid++;
            }
        }
        return solid >= 4;
    }

    private static boolean hasRoof(ServerLevel level, BlockPos origin) {
        // Tries 3x3 layers from y=2 up to y=6 and accepts the first with 4 or more structure
        // blocks. So a ceiling at y=3 passes even if y=2 is empty.
        for (int y = 2; y <= 6; y++) {
            int cover = 0;
            for (BlockPos pos : BlockPos.m_121940_(origin.m_7918_(-1, y, -1), origin.m_7918_(1, y, 1))) {
                if (isStructureBlock(level, pos)) {
                    cover++;
                }
            }
            if (cover >= 4) {
                return true;
            }
        }
        return false;
    }

    private static boolean hasBoundary(ServerLevel level, BlockPos origin, Direction direction) {
        // Walks up to 8 blocks out and checks a column 3 high. Two of three structure blocks count
        // as a wall, so a wall with a gap at one height still counts.
        for (int distance = 1; distance <= 8; distance++) {
            int blocked = 0;
            BlockPos column = origin.m_5484_(direction, distance);
            for (int y = 0; y <= 2; y++) {
                if (isStructureBlock(level, column.m_6630_(y))) {
                    blocked++;
                }
            }
            if (blocked >= 2) {
                return true;
            }
        }
        return false;
    }

    private static boolean hasOutsideFace(ServerLevel level, BlockPos pos) {
        for (Direction direction : Direction.Plane.HORIZONTAL) {
            boolean openLine = true;
            // A line is open only if all 4 positions are m_60795_ or have an empty shape. The
            // first fully open direction ends the search.
            for (int distance = 1; distance <= 4; distance++) {
                BlockPos side = pos.m_5484_(direction, distance);
                BlockState state = level.m_8055_(side);
                if (!state.m_60795_() && !state.m_60812_(level, side).m_83281_()) {
                    openLine = false;
                    break;
                }
            }

            if (openLine) {
                return true;
            }
        }
        return false;
    }

    private static boolean isStructureBlock(ServerLevel level, BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        // Window blocks count as structure whatever their shape, so glazed walls and roofs still
        // pass hasRoof and hasBoundary.
        return isWindow(state) || !state.m_60812_(level, pos).m_83281_();
    }
}
