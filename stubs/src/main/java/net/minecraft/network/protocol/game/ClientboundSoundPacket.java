// Stand-in for Minecraft's ClientboundSoundPacket.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.sounds.*;

/**
 * Minecraft's also carries position, volume and pitch.
 */
public record ClientboundSoundPacket(SoundEvent sound) implements Packet {
}
