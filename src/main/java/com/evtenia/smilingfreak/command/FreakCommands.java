/*
 * Builds the /smilingfreak command tree when Forge fires command registration, guarding the whole
 * tree with the source check m_6761_(2) and routing each subcommand to FreakSpawnCycle or Houses.
 * Player-directed subcommands take an optional target argument and otherwise use the source's
 * m_81375_ player, then pass the source's m_81372_ value and that player to one handler. Each
 * handler sends an error or a feedback message to the source and returns an int as the Brigadier
 * command result.
 */
package com.evtenia.smilingfreak.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.evtenia.smilingfreak.SmilingFreak;
import com.evtenia.smilingfreak.world.FreakSpawnCycle;
import com.evtenia.smilingfreak.world.Houses;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = SmilingFreak.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class FreakCommands {
    private FreakCommands() {
    }

    @SubscribeEvent
    public static void register(RegisterCommandsEvent event) {
        register(event.getDispatcher());
    }

    private static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // The requires predicate sits on the root literal, so a source failing it can reach no
        // subcommand. Each player subcommand has two executes, one on the bare literal and one
        // under target. schedule_next_event has executes only under seconds, so it cannot run
        // without a number.
        dispatcher.register(Commands.m_82127_("smilingfreak")
                .requires(source -> source.m_6761_(2))
                .then(Commands.m_82127_("begin_chase")
                        .executes(context -> beginChase(context, context.getSource().m_81375_()))
                        .then(Commands.m_82129_("target", EntityArgument.m_91466_())
                                .executes(context -> beginChase(context, EntityArgument.m_91474_(context, "target")))))
                .then(Commands.m_82127_("knock_at_window")
                        .executes(context -> knockAtWindow(context, context.getSource().m_81375_()))
                        .then(Commands.m_82129_("target", EntityArgument.m_91466_())
                                .executes(context -> knockAtWindow(context, EntityArgument.m_91474_(context, "target")))))
                .then(Commands.m_82127_("watch_from_window")
                        .executes(context -> knockAtWindow(context, context.getSource().m_81375_()))
                        .then(Commands.m_82129_("target", EntityArgument.m_91466_())
                                .executes(context -> knockAtWindow(context, EntityArgument.m_91474_(context, "target")))))
                .then(Commands.m_82127_("begin_event")
                        .executes(context -> beginEvent(context, context.getSource().m_81375_()))
                        .then(Commands.m_82129_("target", EntityArgument.m_91466_())
                                .executes(context -> beginEvent(context, EntityArgument.m_91474_(context, "target")))))
                .then(Commands.m_82127_("check_home")
                        .executes(context -> checkHome(context, context.getSource().m_81375_()))
                        .then(Commands.m_82129_("target", EntityArgument.m_91466_())
                                .executes(context -> checkHome(context, EntityArgument.m_91474_(context, "target")))))
                .then(Commands.m_82127_("call_it_off")
                        .executes(FreakCommands::callItOff))
                .then(Commands.m_82127_("schedule_next_event")
                        .then(Commands.m_82129_("seconds", IntegerArgumentType.integer(1, 800))
                                .executes(FreakCommands::scheduleNextEvent))));
    }

    /**
     * Returns 1 when FreakSpawnCycle.beginChase reports a start and 0 otherwise; on failure only
     * the error is sent and no feedback follows.
     */
    private static int beginChase(CommandContext<CommandSourceStack> context, ServerPlayer target) {
        boolean started = FreakSpawnCycle.beginChase(context.getSource().m_81372_(), target);
        if (!started) {
            context.getSource().m_81352_(Component.m_237113_("The Smiling Freak could not find a place to begin the chase."));
            return 0;
        }
        // The text is passed as a supplier, so the target's m_36316_ name is read only if
        // m_288197_ asks for the message.
        context.getSource().m_288197_(() -> Component.m_237113_("The Smiling Freak begins a chase for " + target.m_36316_().getName() + "."), true);
        return 1;
    }

    /**
     * Same 1 or 0 contract as beginChase, backed by FreakSpawnCycle.knockAtWindow; the failure
     * text names the target so the source sees which player had no window.
     */
    private static int knockAtWindow(CommandContext<CommandSourceStack> context, ServerPlayer target) {
        boolean started = FreakSpawnCycle.knockAtWindow(context.getSource().m_81372_(), target);
        if (!started) {
            context.getSource().m_81352_(Component.m_237113_("No usable window was found near " + target.m_36316_().getName() + "."));
            return 0;
        }
        context.getSource().m_288197_(() -> Component.m_237113_("It found a window near " + target.m_36316_().getName() + "."), true);
        return 1;
    }

    /**
     * Leaves the choice of approach to FreakSpawnCycle.runAutomaticEvent and turns its boolean
     * into 1 or 0 like the other handlers.
     */
    private static int beginEvent(CommandContext<CommandSourceStack> context, ServerPlayer target) {
        boolean started = FreakSpawnCycle.runAutomaticEvent(context.getSource().m_81372_(), target);
        if (!started) {
            context.getSource().m_81352_(Component.m_237113_("The Smiling Freak could not find a way in."));
            return 0;
        }
        context.getSource().m_288197_(() -> Component.m_237113_("The Smiling Freak chooses its way toward " + target.m_36316_().getName() + "."), true);
        return 1;
    }

    /**
     * Query only: Houses.isHome decides, and the command result carries the answer as 1 for a home
     * and 0 otherwise.
     */
    private static int checkHome(CommandContext<CommandSourceStack> context, ServerPlayer target) {
        boolean home = Houses.isHome(context.getSource().m_81372_(), target);
        String message = home ? "This place reads as a home." : "This place does not read as a home.";
        context.getSource().m_288197_(() -> Component.m_237113_(message), false);
        return home ? 1 : 0;
    }

    /**
     * Returns how many hunts FreakSpawnCycle.removeActive removed. Only exactly 1 gets the
     * singular text, so 0 reads "Called off 0 hunts." and 3 reads "Called off 3 hunts.".
     */
    private static int callItOff(CommandContext<CommandSourceStack> context) {
        int removed = FreakSpawnCycle.removeActive(context.getSource().m_81372_());
        context.getSource().m_288197_(() -> Component.m_237113_(removed == 1 ? "The hunt has been called off." : "Called off " + removed + " hunts."), true);
        return removed;
    }

    /**
     * seconds is already within 1 to 800 because the argument type rejects other values before
     * this runs; it is also returned as the result, so 60 gives result 60 and the message "waiting
     * 60 seconds".
     */
    private static int scheduleNextEvent(CommandContext<CommandSourceStack> context) {
        int seconds = IntegerArgumentType.getInteger(context, "seconds");
        FreakSpawnCycle.reschedule(context.getSource().m_81372_(), seconds);
        context.getSource().m_288197_(() -> Component.m_237113_("The next Smiling Freak event is waiting " + seconds + " seconds."), true);
        return seconds;
    }
}
