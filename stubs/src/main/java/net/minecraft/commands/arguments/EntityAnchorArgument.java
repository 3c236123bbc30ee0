// Stand-in for Minecraft's EntityAnchorArgument.
package net.minecraft.commands.arguments;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public final class EntityAnchorArgument {
    private EntityAnchorArgument() {
    }

    public enum Anchor {
        /**
         * Minecraft's also has FEET.
         */
        EYES;

        public Vec3 apply(Entity entity) {
            return entity.m_146892_();
        }
    }
}
