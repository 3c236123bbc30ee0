/*
 * Plays the daytime_music sound to the players in the overworld on a server-driven schedule. At
 * the end of every server tick onServerTick passes each level to tickLevel. tickLevel keeps one
 * Clock per level in CLOCKS, holding the time before which nothing plays. The clocks live only in
 * memory, so after a restart each one starts 200 ticks ahead.
 */
package com.evtenia.smilingfreak.world;

import com.evtenia.smilingfreak.SmilingFreak;
import com.evtenia.smilingfreak.registry.FreakSounds;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = SmilingFreak.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class DaylightMusic {
    private static final int TRACK_TICKS = 6888;
    private static final int MIN_DELAY_TICKS = 6000;
    private static final int MAX_EXTRA_DELAY_TICKS = 2400;
    /**
     * Weak keys let an unloaded level and its Clock be dropped once nothing else holds the level.
     */
    private static final Map<ServerLevel, Clock> CLOCKS = new WeakHashMap<>();

    private DaylightMusic() {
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
        // Checked once per second, overworld only
        if (level.m_46467_() % 20L != 0L || !level.m_46472_().equals(Level.f_46428_)) {
            return;
        }

        Clock clock = CLOCKS.computeIfAbsent(level, ignored -> new Clock(level.m_46467_() + 200L));
        // While m_46461_ is false, the deadline keeps sliding to 200 ticks ahead. Because checks
        // come every 20 ticks, play needs ten passing checks in a row after the last failing one.
        if (!level.m_46461_()) {
            clock.nextPlayAt = level.m_46467_() + 200L;
            return;
        }
        if (level.m_46467_() < clock.nextPlayAt) {
            return;
        }
        // With no players the clock is left unchanged, so the track starts at the first check that
        // finds someone.
        if (level.m_6907_().isEmpty()) {
            return;
        }

        for (ServerPlayer player : level.m_6907_()) {
            player.m_6330_(FreakSounds.DAYTIME_MUSIC.get(), SoundSource.MUSIC, 0.55F, 1.0F);
        }
        // The next play waits 6888 + 6000 ticks plus a draw from 0 to 2400 inclusive, which is
        // 12888 to 15288 ticks after this one; the + 1 makes 2400 reachable.
        clock.nextPlayAt = level.m_46467_() + TRACK_TICKS + MIN_DELAY_TICKS + level.f_46441_.m_188503_(MAX_EXTRA_DELAY_TICKS + 1);
    }

    private static final class Clock {
        private long nextPlayAt;

        private Clock(long nextPlayAt) {
            this.nextPlayAt = nextPlayAt;
        }
    }
}
