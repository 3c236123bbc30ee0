// Stand-in for Minecraft's ServerGamePacketListenerImpl.
package net.minecraft.server.network;

import java.util.*;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundStopSoundPacket;
import net.minecraft.server.level.ServerPlayer;

public record ServerGamePacketListenerImpl(ServerPlayer player, List<Packet> sent) {
    public void m_9829_(Packet packet) {
        // Recorded only; Minecraft's sends it over the connection.
        this.sent.add(packet);
        if (packet instanceof ClientboundStopSoundPacket stop) {
            System.out.println(this.player + ": stop sound " + stop.name() + " (" + stop.source().name().toLowerCase() + ")");
        }
    }
}
