// Stand-in for Minecraft's NearestAttackableTargetGoal.
package net.minecraft.world.entity.ai.goal.target;

import java.util.Comparator;

import net.minecraft.world.entity.*;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends TargetGoal {
    private final Class<T> targetType;
    private LivingEntity found;

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee) {
        super(mob, mustSee);
        this.targetType = targetType;
    }

    // Looks one tick in five on average, as Minecraft's default interval of 10 at every other tick.
    @Override
    public boolean m_8036_() {
        if (this.mob.m_217043_().m_188503_(5) != 0) {
            return false;
        }
        this.found = this.mob.m_9236_().m_8583_().stream()
                .filter(this.targetType::isInstance)
                .map(this.targetType::cast)
                .filter(target -> this.canAttack(target, this.mustSee))
                .min(Comparator.comparingDouble(this.mob::m_20280_))
                .orElse(null);
        return this.found != null;
    }

    @Override
    public void m_8056_() {
        this.mob.m_6710_(this.found);
    }
}
