// Stand-in for Minecraft's HurtByTargetGoal.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.*;

public class HurtByTargetGoal extends TargetGoal {
    private int timestamp;

    /**
     * The types given are ignored here, while Minecraft's goal won't retaliate against them.
     */
    public HurtByTargetGoal(PathfinderMob mob, Class<?>... ignoredTypes) {
        super(mob, true);
    }

    @Override
    public boolean m_8036_() {
        LivingEntity attacker = this.mob.getLastHurtByMob();
        return attacker != null && this.mob.getLastHurtByMobTimestamp() != this.timestamp && this.canAttack(attacker, true);
    }

    @Override
    public void m_8056_() {
        this.mob.m_6710_(this.mob.getLastHurtByMob());
        this.timestamp = this.mob.getLastHurtByMobTimestamp();
    }
}
