// Stand-in for Minecraft's integrated server.
package net.minecraft.server;

import java.util.List;

import net.minecraft.commands.*;
import net.minecraft.server.level.*;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class MinecraftServer {
    private final ServerLevel overworld = new ServerLevel(this, Level.f_46428_);
    private final Commands commands = new Commands();

    public ServerLevel overworld() {
        return this.overworld;
    }

    public Iterable<ServerLevel> m_129785_() {
        // Only the overworld here; Minecraft's also has the nether and end.
        return List.of(this.overworld);
    }

    public Commands getCommands() {
        return this.commands;
    }

    public ServerPlayer getPlayerByName(String name) {
        // Case-sensitive here; Minecraft's player list ignores case.
        return this.overworld.m_6907_().stream().filter(player -> player.m_36316_().getName().equals(name)).findFirst().orElse(null);
    }

    // One server tick: ServerTickEvent START, each level's tick, ServerTickEvent END.
    public void tickServer() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
        for (ServerLevel level : this.m_129785_()) {
            level.tick();
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
    }
}
