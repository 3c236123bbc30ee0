// Stand-in for Minecraft's FluidState.
package net.minecraft.world.level.material;

import net.minecraft.tags.TagKey;

public record FluidState(TagKey<Fluid> tag) {
    public static final FluidState EMPTY = new FluidState(null);

    public boolean m_205070_(TagKey<Fluid> other) {
        return other.equals(this.tag);
    }

    public boolean isEmpty() {
        return this.tag == null;
    }
}
