package com.evtenia.smilingfreak;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.evtenia.smilingfreak.world.FreakSpawnCycle;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.GameType;

import org.junit.jupiter.api.Test;

import standin.Launcher;

/**
 * The automatic event and the daytime music, each on its own in-memory schedule.
 */
class ScheduleTest {
    private final Launcher game = Sim.start();
    private final ServerPlayer alex = this.game.join("Alex", new BlockPos(0, 64, 0), 0);

    @Test
    void eventEvery16000TicksDeferredByAHuntingFreakAndRetriedWithoutAnEligiblePlayer() {
        this.game.tick(16019);
        assertEquals(0, Sim.freaks(this.game).size());
        this.game.tick(1);
        assertEquals(1, Sim.freaks(this.game).size());
        FreakSpawnCycle.reschedule(this.game.level(), 1);
        this.game.tick(20);
        assertEquals(1, Sim.freaks(this.game).size());
        FreakSpawnCycle.removeActive(this.game.level());
        this.alex.setGameMode(GameType.CREATIVE);
        this.game.tick(40);
        assertEquals(0, Sim.freaks(this.game).size());
        this.alex.setGameMode(GameType.SURVIVAL);
        this.game.tick(20);
        assertEquals(1, Sim.freaks(this.game).size());
        // Another world opened in the same game keeps its own schedule
        Launcher next = Sim.start();
        next.join("Alex", new BlockPos(0, 64, 0), 0);
        next.tick(16020);
        assertEquals(1, Sim.freaks(next).size());
    }

    @Test
    void musicPlaysByDayForEachPlayerEvery12888To15288Ticks() {
        ServerPlayer dev = this.game.join("Dev", new BlockPos(200, 64, 0), 4);
        this.game.level().setDayTime(13000L);
        this.game.tick(400);
        this.game.level().setDayTime(0L);
        this.game.tick(199);
        assertEquals(List.of(), Sim.heard(dev));
        this.game.tick(1);
        assertEquals(List.of("daytime_music"), Sim.heard(dev));
        assertEquals(List.of("daytime_music"), Sim.heard(this.alex));
        // Day is kept, as the next play waits for daylight
        this.game.tick(6000);
        this.game.level().setDayTime(0L);
        this.game.tick(6887);
        assertEquals(1, Sim.heard(dev).size());
        // Checked once a second, the latest play is 15300 ticks after the first
        this.game.tick(2413);
        assertEquals(2, Sim.heard(dev).size());
    }
}
