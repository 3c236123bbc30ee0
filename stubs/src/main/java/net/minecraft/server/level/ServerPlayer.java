// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import java.util.*;

import com.mojang.authlib.GameProfile;
import net.minecraft.commands.*;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.sounds.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ServerPlayer extends Player implements CommandSource {
    public final ServerGamePacketListenerImpl f_8906_ = new ServerGamePacketListenerImpl(this, new ArrayList<>());
    private final int permissionLevel;
    private final List<Component> messages = new ArrayList<>();
    private BlockPos respawnPosition;
    private ResourceKey<Level> respawnDimension = Level.f_46428_;

    public ServerPlayer(ServerLevel level, String name, int permissionLevel) {
        super(level, new GameProfile(name));
        // A fixed level here; Minecraft reads it from the operator list.
        this.permissionLevel = permissionLevel;
    }

    public BlockPos m_8961_() {
        return this.respawnPosition;
    }

    public ResourceKey<Level> m_8963_() {
        return this.respawnDimension;
    }

    public void setRespawnPosition(ResourceKey<Level> dimension, BlockPos pos) {
        this.respawnDimension = dimension;
        this.respawnPosition = pos;
    }

    // The sound for this player alone
    public void m_6330_(SoundEvent sound, SoundSource source, float volume, float pitch) {
        System.out.println("sound " + sound + " heard by [" + this + "]");
        // Prints and sends only the sound; Minecraft's packet has category, position, volume and
        // pitch.
        this.f_8906_.m_9829_(new ClientboundSoundPacket(sound));
    }

    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(this, (ServerLevel) this.m_9236_(), this.permissionLevel, this);
    }

    public List<Component> messages() {
        return this.messages;
    }

    @Override
    public void sendSystemMessage(Component message) {
        // Kept and printed here; Minecraft's sends a chat packet.
        this.messages.add(message);
        System.out.println("[" + this + "] " + message);
    }
}
