/*
 * Static helpers the tests share. They start a launcher, spawn a freak at a point and list the
 * freaks in the launcher's level. They also read back the sound, stop-sound and chat messages a
 * player was sent. The packet readers keep only the path of each sound name, so tests compare bare
 * names such as chase1.
 */
package com.evtenia.smilingfreak;

import com.evtenia.smilingfreak.entity.SmilingFreakEntity;
import com.evtenia.smilingfreak.registry.FreakEntities;

import java.util.List;

import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.network.protocol.game.ClientboundStopSoundPacket;
import net.minecraft.server.level.ServerPlayer;

import standin.Launcher;

/**
 * Boots the mod through the launcher's own loading code and reads what players were sent.
 */
final class Sim {
    private Sim() {
    }

    /**
     * Turns the checked exception into an unchecked one so test field initialisers can call it,
     * since the implicit constructors of those test classes declare no checked exceptions.
     */
    static Launcher start() {
        try {
            return Launcher.start();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static SmilingFreakEntity spawn(Launcher game, double x, double y, double z) {
        // Built from the registered type and positioned with both angles at zero before it is
        // added to the level.
        SmilingFreakEntity freak = FreakEntities.SMILE_FREAK.get().m_20615_(game.level());
        freak.m_7678_(x, y, z, 0.0F, 0.0F);
        game.level().m_7967_(freak);
        return freak;
    }

    static List<SmilingFreakEntity> freaks(Launcher game) {
        // The list follows m_8583_'s order, which the tests rely on when they index into it.
        return game.level().m_8583_().stream().filter(SmilingFreakEntity.class::isInstance).map(SmilingFreakEntity.class::cast).toList();
    }

    static List<String> heard(ServerPlayer player) {
        // Keeps only sound packets, in the order sent, and drops each name's namespace.
        return player.f_8906_.sent().stream().filter(ClientboundSoundPacket.class::isInstance)
                .map(packet -> ((ClientboundSoundPacket) packet).sound().m_11660_().getPath()).toList();
    }

    static List<String> stopped(ServerPlayer player) {
        return player.f_8906_.sent().stream().filter(ClientboundStopSoundPacket.class::isInstance)
                .map(packet -> ((ClientboundStopSoundPacket) packet).name().getPath()).toList();
    }

    static String lastMessage(ServerPlayer player) {
        // Throws IndexOutOfBoundsException when the player has no messages.
        return player.messages().get(player.messages().size() - 1).toString();
    }
}
