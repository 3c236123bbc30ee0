/*
 * Runs the periodic appearance of SmilingFreakEntity in the overworld and exposes the same steps
 * as public methods. Every 20 ticks tickLevel checks the per-level Cycle deadline in CYCLES. Once
 * the deadline has passed and no freak with a living target exists, it picks a random eligible
 * player and calls runAutomaticEvent. That tries a window knock when Houses reports the player at
 * home, and a chase otherwise or if the knock fails. Both paths spawn through createFreak before
 * giving the entity its behaviour, and cycle state is kept in memory only.
 */
package com.evtenia.smilingfreak.world;

import com.evtenia.smilingfreak.SmilingFreak;
import com.evtenia.smilingfreak.entity.SmilingFreakEntity;
import com.evtenia.smilingfreak.registry.FreakEntities;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.WeakHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = SmilingFreak.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class FreakSpawnCycle {
    private static final int EVENT_INTERVAL_TICKS = 16000;
    /**
     * 1200 ticks, passed to startChaseEvent.
     */
    private static final int CHASE_LIFETIME_TICKS = 20 * 60;
    private static final int CHASE_SPAWN_DISTANCE = 25;
    private static final Map<ServerLevel, Cycle> CYCLES = new WeakHashMap<>();

    private FreakSpawnCycle() {
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        for (ServerLevel level : event.getServer().m_129785_()) {
            tickLevel(level);
        }
    }

    private static void tickLevel(ServerLevel level) {
        if (!level.m_46472_().equals(Level.f_46428_) || level.m_46467_() % 20L != 0L) {
            return;
        }
        // A newly seen level first waits a full 16000 ticks.
        Cycle cycle = CYCLES.computeIfAbsent(level, ignored -> new Cycle(level.m_46467_() + EVENT_INTERVAL_TICKS));
        // A freak with a living target holds off the next event without moving the deadline, so an
        // event starts at the first check after that freak is gone.
        if (level.m_46467_() < cycle.nextEventAt || hasActiveFreak(level)) {
            return;
        }

        // The deadline advances only when a player was chosen, whatever runAutomaticEvent returns.
        // With nobody eligible, the check repeats every 20 ticks.
        chooseTarget(level).ifPresent(player -> {
            runAutomaticEvent(level, player);
            cycle.nextEventAt = level.m_46467_() + EVENT_INTERVAL_TICKS;
        });
    }

    /**
     * Keeps the players for which both m_7500_ and m_5833_ are false and picks one uniformly; the
     * result is empty when none remain.
     */
    private static Optional<ServerPlayer> chooseTarget(ServerLevel level) {
        List<ServerPlayer> players = level.m_6907_().stream()
                .filter(player -> !player.m_7500_())
                .filter(player -> !player.m_5833_())
                .toList();
        if (players.isEmpty()) {
            return Optional.empty();
        }
        return Optional.of(players.get(level.f_46441_.m_188503_(players.size())));
    }

    public static boolean runAutomaticEvent(ServerLevel level, ServerPlayer player) {
        // knockAtWindow is only tried when Houses.isHome holds, and a failed knock falls through
        // to a chase.
        if (Houses.isHome(level, player) && knockAtWindow(level, player)) {
            return true;
        }
        return beginChase(level, player);
    }

    /**
     * Each step (window, inward direction, outside standing spot, entity) must succeed. An early
     * failure returns false before anything spawns, but once createFreak returns, the entity is
     * already in the level.
     */
    public static boolean knockAtWindow(ServerLevel level, ServerPlayer player) {
        Optional<BlockPos> window = Houses.findWindow(level, player);
        if (window.isEmpty()) {
            return false;
        }
        Direction inward = Houses.directionFromWindowToPlayer(window.get(), player);
        Optional<BlockPos> stand = Houses.exteriorStand(level, window.get(), inward);
        if (stand.isEmpty()) {
            return false;
        }

        var freak = createFreak(level, stand.get(), player);
        if (freak == null) {
            return false;
        }
        freak.startWindowEntry(window.get(), inward);
        return true;
    }

    public static boolean beginChase(ServerLevel level, ServerPlayer player) {
        Optional<BlockPos> spawn = findChaseSpawn(level, player);
        if (spawn.isEmpty()) {
            return false;
        }
        var freak = createFreak(level, spawn.get(), player);
        if (freak == null) {
            return false;
        }
        freak.startChaseEvent(CHASE_LIFETIME_TICKS);
        return true;
    }

    /**
     * Discards every SmilingFreakEntity in the level, whether or not it has a target (unlike
     * hasActiveFreak), and returns how many were discarded.
     */
    public static int removeActive(ServerLevel level) {
        int removed = 0;
        for (Entity entity : level.m_8583_()) {
            if (entity instanceof SmilingFreakEntity freak) {
                freak.m_146870_();
                removed++;
            }
        }
        return removed;
    }

    /**
     * seconds * 20L is computed as a long, so large values cannot overflow an int; for example, 30
     * gives 600 ticks. Zero or negative values put the deadline at or before now, so the next
     * 20-tick check may fire. The computeIfAbsent default is overwritten at once.
     */
    public static void reschedule(ServerLevel level, int seconds) {
        Cycle cycle = CYCLES.computeIfAbsent(level, ignored -> new Cycle(level.m_46467_() + EVENT_INTERVAL_TICKS));
        cycle.nextEventAt = level.m_46467_() + seconds * 20L;
    }

    /**
     * Returns null only when the entity type's factory does. All setup (position centred at +0.5
     * on x and z, yaw, target) happens before the entity is added to the level.
     */
    private static SmilingFreakEntity createFreak(ServerLevel level, BlockPos pos, ServerPlayer player) {
        var freak = FreakEntities.SMILE_FREAK.get().m_20615_(level);
        if (freak == null) {
            return null;
        }
        // Spawned facing back toward the player
        float yaw = Mth.m_14177_(player.m_146908_() + 180.0F);
        freak.m_7678_(pos.m_123341_() + 0.5D, pos.m_123342_(), pos.m_123343_() + 0.5D, yaw, 0.0F);
        freak.m_6710_(player);
        freak.m_21530_();
        level.m_7967_(freak);
        return freak;
    }

    /**
     * Makes 48 tries at random angles 25 blocks from the player. For each column it takes the
     * surface height from the MOTION_BLOCKING_NO_LEAVES heightmap and returns the first spot that
     * Houses.canStand accepts.
     */
    private static Optional<BlockPos> findChaseSpawn(ServerLevel level, ServerPlayer player) {
        for (int attempt = 0; attempt < 48; attempt++) {
            float angle = level.f_46441_.m_188501_() * 6.2831855F;
            int x = player.m_146903_() + Mth.m_14143_(Mth.m_14089_(angle) * CHASE_SPAWN_DISTANCE);
            int z = player.m_146907_() + Mth.m_14143_(Mth.m_14031_(angle) * CHASE_SPAWN_DISTANCE);
            int y = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
            BlockPos pos = new BlockPos(x, y, z);
            if (Houses.canStand(level, pos)) {
                return Optional.of(pos);
            }
        }

        // Fall back to the spot behind the player
        Vec3 fallback = player.m_20182_().m_82546_(player.m_20154_().m_82490_(CHASE_SPAWN_DISTANCE));
        // If this last spot also fails, beginChase returns false without spawning anything.
        BlockPos pos = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, BlockPos.m_274446_(fallback));
        return Houses.canStand(level, pos) ? Optional.of(pos) : Optional.empty();
    }

    /**
     * Counts only freaks that pass m_6084_ and whose m_5448_ is a LivingEntity, so a freak without
     * a target does not block new events.
     */
    private static boolean hasActiveFreak(ServerLevel level) {
        for (Entity entity : level.m_8583_()) {
            if (entity instanceof SmilingFreakEntity freak && freak.m_6084_() && freak.m_5448_() instanceof LivingEntity) {
                return true;
            }
        }
        return false;
    }

    private static final class Cycle {
        private long nextEventAt;

        private Cycle(long nextEventAt) {
            this.nextEventAt = nextEventAt;
        }
    }
}
