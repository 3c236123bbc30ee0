// Stand-in for Minecraft's Component.
package net.minecraft.network.chat;

import com.mojang.brigadier.Message;

public final class Component implements Message {
    private final String text;
    private final boolean failure;

    private Component(String text, boolean failure) {
        this.text = text;
        this.failure = failure;
    }

    public static Component m_237113_(String text) {
        return new Component(text, false);
    }

    public Component asFailure() {
        return new Component(this.text, true);
    }

    public boolean isFailure() {
        return this.failure;
    }

    @Override
    public String getString() {
        return this.text;
    }

    @Override
    public String toString() {
        return (this.failure ? "(failure) " : "") + this.text;
    }
}
