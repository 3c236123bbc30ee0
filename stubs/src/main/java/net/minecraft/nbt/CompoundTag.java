// Stand-in for Minecraft's CompoundTag.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag {
    private final Map<String, Object> values = new HashMap<>();

    public void m_128405_(String key, int value) {
        this.values.put(key, value);
    }

    public void m_128379_(String key, boolean value) {
        this.values.put(key, value);
    }

    public void putDouble(String key, double value) {
        this.values.put(key, value);
    }

    public boolean m_128441_(String key) {
        return this.values.containsKey(key);
    }

    public int m_128451_(String key) {
        // Only ints count here; Minecraft's reads any number tag, booleans included.
        return this.values.get(key) instanceof Integer value ? value : 0;
    }

    public boolean m_128471_(String key) {
        return this.values.get(key) instanceof Boolean value && value;
    }

    public double getDouble(String key) {
        return this.values.get(key) instanceof Double value ? value : 0.0D;
    }
}
