// Stand-in for Minecraft's ClientboundSoundPacket.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.sounds.*;
import net.minecraft.world.phys.Vec3;

public record ClientboundSoundPacket(SoundEvent sound, SoundSource source, Vec3 position, float volume, float pitch) implements Packet {
}
