// Stand-in for Minecraft's LookAtPlayerGoal: now and then looks at the nearest entity of a class for a while.
package net.minecraft.world.entity.ai.goal;

import java.util.*;

import net.minecraft.world.entity.*;

public class LookAtPlayerGoal extends Goal {
    private final Mob mob;
    private final Class<? extends LivingEntity> lookAtType;
    private final float lookDistance;
    private Entity lookAt;
    private int lookTime;

    public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> lookAtType, float lookDistance) {
        this.mob = mob;
        this.lookAtType = lookAtType;
        this.lookDistance = lookDistance;
        this.m_7021_(EnumSet.of(Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        this.lookAt = this.mob.m_9236_().m_8583_().stream().filter(entity -> this.lookAtType.isInstance(entity)
                && this.mob.m_20280_(entity) <= this.lookDistance * this.lookDistance).min(Comparator.comparingDouble(this.mob::m_20280_)).orElse(null);
        return this.lookAt != null && this.mob.m_217043_().m_188501_() < 0.02F;
    }

    @Override
    public boolean m_8045_() {
        // Keeps looking until the time runs out even if the entity dies or leaves the range,
        // either of which ends Minecraft's goal early.
        return this.lookTime > 0;
    }

    @Override
    public void m_8056_() {
        this.lookTime = 40 + this.mob.m_217043_().m_188503_(40);
    }

    @Override
    public void m_8037_() {
        this.mob.m_21563_().setLookAt(this.lookAt.m_146892_());
        this.lookTime--;
    }
}
