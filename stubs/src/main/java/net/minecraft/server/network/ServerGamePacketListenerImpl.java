// Stand-in for Minecraft's ServerGamePacketListenerImpl.
package net.minecraft.server.network;

import java.util.*;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.*;
import net.minecraft.server.level.ServerPlayer;

public final class ServerGamePacketListenerImpl {
    private final ServerPlayer player;
    private final List<Packet> sent = new ArrayList<>();

    public ServerGamePacketListenerImpl(ServerPlayer player) {
        this.player = player;
    }

    public void m_9829_(Packet packet) {
        this.sent.add(packet);
        if (packet instanceof ClientboundStopSoundPacket stop) {
            System.out.println(this.player + ": stop sound " + stop.name() + " (" + stop.source().name().toLowerCase() + ")");
        }
    }

    public List<Packet> sent() {
        return this.sent;
    }
}
