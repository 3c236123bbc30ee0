/*
 * Drives the mod's smilingfreak subcommands through the launcher's run, which returns each
 * command's integer result, and then reads the feedback through Sim. JUnit makes a new instance
 * for each test method, so every test gets a fresh launcher and example world from the field
 * initialisers. Several tests rely on the example world's layout: Dev's house has a window at (0,
 * 65, -3), while no window is near Alex.
 */
package com.evtenia.smilingfreak;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evtenia.smilingfreak.entity.SmilingFreakEntity;
import com.evtenia.smilingfreak.world.Houses;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

import standin.Launcher;

/**
 * The /smilingfreak commands run as Dev in the launcher's example world.
 */
class CommandsTest {
    private final Launcher game = Sim.start();
    private final ServerPlayer dev = this.game.buildExampleWorld();
    /**
     * This is read only after buildExampleWorld has run, because field initialisers run top to
     * bottom; the example world must hold a player named Alex or this is null.
     */
    private final ServerPlayer alex = this.game.server().getPlayerByName("Alex");

    @Test
    void checkHomeReadsDevsHouseAndNotTheOpen() {
        // This call has a leading slash and the next one does not, so both forms reach the same
        // command; a place that reads as a home gives 1.
        assertEquals(1, this.game.run(this.dev, "/smilingfreak check_home"));
        assertEquals("This place reads as a home.", Sim.lastMessage(this.dev));
        // With Alex named, the check is about Alex rather than about the player running it, and a
        // negative check returns 0 with a message that carries no failure mark.
        assertEquals(0, this.game.run(this.dev, "smilingfreak check_home Alex"));
        assertEquals("This place does not read as a home.", Sim.lastMessage(this.dev));
    }

    @Test
    void aHomeNeedsSignsOfLifeAWindowAndThreeWalls() {
        var level = this.game.level();
        // Changing these two positions still leaves Dev's house a home. The steps below then flip
        // the verdict one step at a time. It turns false without a respawn point and stays false
        // after the next two block changes. It is true again once the window position holds
        // f_50058_ and (-3, 65, 0) changes. It turns false once more when (-3, 64, 0) below that
        // changes too.
        level.setBlock(new BlockPos(-2, 64, -2), Blocks.f_50016_.defaultBlockState());
        level.setBlock(new BlockPos(-2, 64, 2), Blocks.f_50016_.defaultBlockState());
        assertTrue(Houses.isHome(level, this.dev));
        // Clearing the respawn position is enough on its own to make isHome false.
        this.dev.setRespawnPosition(Level.f_46428_, null);
        assertFalse(Houses.isHome(level, this.dev));
        level.setBlock(new BlockPos(1, 64, 1), Blocks.f_50087_.defaultBlockState());
        level.setBlock(new BlockPos(0, 65, -3), Blocks.f_50705_.defaultBlockState());
        assertFalse(Houses.isHome(level, this.dev));
        level.setBlock(new BlockPos(0, 65, -3), Blocks.f_50058_.defaultBlockState());
        level.setBlock(new BlockPos(-3, 65, 0), Blocks.f_50016_.defaultBlockState());
        assertTrue(Houses.isHome(level, this.dev));
        level.setBlock(new BlockPos(-3, 64, 0), Blocks.f_50016_.defaultBlockState());
        assertFalse(Houses.isHome(level, this.dev));
    }

    @Test
    void beginChaseSpawnsAboutTwentyFiveBlocksAwayAndHunts() {
        assertEquals(1, this.game.run(this.dev, "smilingfreak begin_chase Alex"));
        SmilingFreakEntity freak = Sim.freaks(this.game).get(0);
        // The freak must land 23.5 to 26.5 blocks from Alex: the square root of m_20280_ is
        // checked against 25 with a 1.5 tolerance.
        assertEquals(25.0D, Math.sqrt(freak.m_20280_(this.alex)), 1.5D);
        assertEquals(this.alex, freak.m_5448_());
        // One hundred ticks, five seconds at 20 ticks a second, must be enough to bring Alex's
        // m_21223_ below 20.
        this.game.tick(100);
        assertTrue(this.alex.m_21223_() < 20.0F);
    }

    @Test
    void beginChaseFailsWhereNoSpotCanBeStoodOn() {
        // Covers the layer at y 63 between the corners (50, 63, -30) and (110, 63, 30), so the
        // command gives 0, reports the failure and spawns nothing.
        for (BlockPos pos : BlockPos.m_121940_(new BlockPos(50, 63, -30), new BlockPos(110, 63, 30))) {
            this.game.level().setBlock(pos, Blocks.f_49991_.defaultBlockState());
        }
        assertEquals(0, this.game.run(this.dev, "smilingfreak begin_chase Alex"));
        assertEquals("(failure) The Smiling Freak could not find a place to begin the chase.", Sim.lastMessage(this.dev));
        assertTrue(Sim.freaks(this.game).isEmpty());
    }

    @Test
    void knockAtWindowBreaksTheGlassAfterLeadAndBreakThenCrawlsInAndStrikes() {
        assertEquals(1, this.game.run(this.dev, "smilingfreak knock_at_window"));
        SmilingFreakEntity freak = Sim.freaks(this.game).get(0);
        // z -3.5 is the centre of the block row just outside the window at z -3, so the freak
        // starts outside the house at the glass.
        assertEquals(-3.5D, freak.m_20189_());
        assertTrue(Sim.heard(this.dev).contains("appear"));
        BlockPos window = new BlockPos(0, 65, -3);
        // Dev is in sight through the glass, so the lead ends on the first tick; the break takes 172.
        this.game.tick(172);
        // After 172 ticks the window still holds f_50058_, and after tick 173 it no longer does,
        // which pins the break to that exact tick.
        assertTrue(this.game.level().m_8055_(window).m_60713_(Blocks.f_50058_));
        this.game.tick(1);
        assertTrue(this.game.level().m_8055_(window).m_60795_());
        assertTrue(freak.isCrawling());
        // A z above -3.0 means the freak has crossed the window's plane into the house.
        assertTrue(freak.m_20189_() > -3.0D);
        this.game.tick(60);
        assertTrue(this.dev.m_21223_() < 20.0F);
    }

    @Test
    void watchFromWindowFailsWithoutAWindowNearTheTarget() {
        // The example world has no window near Alex, so the command gives 0 and the message
        // carries the (failure) mark.
        assertEquals(0, this.game.run(this.dev, "smilingfreak watch_from_window Alex"));
        assertEquals("(failure) No usable window was found near Alex.", Sim.lastMessage(this.dev));
    }

    @Test
    void beginEventComesThroughTheWindowAtHomeAndChasesInTheOpen() {
        // Without a name the event targets Dev at home and takes the window route, landing at the
        // same z -3.5 as knock_at_window; naming Alex, who is in the open, gives the chase's
        // 25-block spawn instead.
        assertEquals(1, this.game.run(this.dev, "smilingfreak begin_event"));
        assertEquals(-3.5D, Sim.freaks(this.game).get(0).m_20189_());
        assertEquals(1, this.game.run(this.dev, "smilingfreak begin_event Alex"));
        assertEquals(25.0D, Math.sqrt(Sim.freaks(this.game).get(1).m_20280_(this.alex)), 1.5D);
    }

    @Test
    void callItOffRemovesEveryFreakAndCounts() {
        Sim.spawn(this.game, 20.5D, 64.0D, 20.5D);
        Sim.spawn(this.game, 30.5D, 64.0D, 20.5D);
        // The result is the number of freaks removed, and the message is plural for two; with one
        // freak the result is 1 and the message is singular.
        assertEquals(2, this.game.run(this.dev, "smilingfreak call_it_off"));
        assertEquals("Called off 2 hunts.", Sim.lastMessage(this.dev));
        // Emptiness is checked one tick later, so the freaks only have to be gone from the level
        // by then.
        this.game.tick(1);
        assertTrue(Sim.freaks(this.game).isEmpty());
        Sim.spawn(this.game, 20.5D, 64.0D, 20.5D);
        assertEquals(1, this.game.run(this.dev, "smilingfreak call_it_off"));
        assertEquals("The hunt has been called off.", Sim.lastMessage(this.dev));
    }

    @Test
    void scheduleNextEventBringsTheEventThatManySecondsLater() {
        // Three seconds is 60 ticks at 20 per second. No freak is present after 40 ticks and one
        // is after 80, so the event lands between tick 41 and tick 80; the command returns the
        // seconds it was given.
        assertEquals(3, this.game.run(this.dev, "smilingfreak schedule_next_event 3"));
        this.game.tick(40);
        assertTrue(Sim.freaks(this.game).isEmpty());
        this.game.tick(40);
        assertEquals(1, Sim.freaks(this.game).size());
        this.game.run(this.dev, "smilingfreak schedule_next_event 800");
    }

    @Test
    void commandsFailAsMinecraftDoes() {
        // 0 is below the argument's minimum of 1, so IntegerArgumentType's message for that case
        // is shown; get(0) works because Dev has received nothing else in this test.
        assertEquals(0, this.game.run(this.dev, "smilingfreak schedule_next_event 0"));
        assertEquals("(failure) Integer must not be less than 1, found 0", this.dev.messages().get(0).toString());
        // Alex fails the command's requirement, which hides the root literal, so the dispatcher
        // matches no first word and reports Unknown command.
        assertEquals(0, this.game.run(this.alex, "smilingfreak check_home"));
        assertEquals("(failure) Unknown command", this.alex.messages().get(0).toString());
        Component[] console = new Component[1];
        // A source with permission 4 but no entity finds the command, yet check_home needs a
        // player; the feedback lands in console[0] through the lambda.
        var source = new net.minecraft.commands.CommandSourceStack(message -> console[0] = message, this.game.level(), 4, null);
        assertEquals(0, this.game.server().getCommands().performPrefixedCommand(source, "smilingfreak check_home"));
        assertEquals("(failure) A player is required to run this command here", console[0].toString());
    }
}
