// Stand-in for Minecraft's SynchedEntityData.
package net.minecraft.network.syncher;

import java.util.*;

import net.minecraft.world.entity.Entity;

public class SynchedEntityData {
    private static int nextId;

    private final Entity entity;
    private final Map<EntityDataAccessor<?>, Object> values = new HashMap<>();

    public SynchedEntityData(Entity entity) {
        this.entity = entity;
    }

    public static <T> EntityDataAccessor<T> m_135353_(Class<? extends Entity> owner, EntityDataSerializer<T> serializer) {
        // One counter for all classes here; Minecraft numbers ids per entity class.
        return new EntityDataAccessor<>(nextId++, serializer);
    }

    public <T> void m_135372_(EntityDataAccessor<T> key, T value) {
        if (this.values.containsKey(key)) {
            throw new IllegalArgumentException("Duplicate id value for " + key.id() + "!");
        }
        this.values.put(key, value);
    }

    public <T> T m_135370_(EntityDataAccessor<T> key) {
        return key.serializer().type().cast(this.values.get(key));
    }

    public <T> void m_135381_(EntityDataAccessor<T> key, T value) {
        if (!Objects.equals(this.m_135370_(key), value)) {
            this.values.put(key, value);
            // Minecraft's also marks the entry dirty for sending.
            this.entity.m_7350_(key);
        }
    }
}
