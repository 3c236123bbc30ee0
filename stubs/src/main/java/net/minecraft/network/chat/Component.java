// Stand-in for Minecraft's Component.
package net.minecraft.network.chat;

import com.mojang.brigadier.Message;

public record Component(String getString, boolean isFailure) implements Message {
    public static Component m_237113_(String text) {
        return new Component(text, false);
    }

    public Component asFailure() {
        return new Component(this.getString, true);
    }

    @Override
    public String toString() {
        // Minecraft's Component has no failure flag or prefix.
        return (this.isFailure ? "(failure) " : "") + this.getString;
    }
}
