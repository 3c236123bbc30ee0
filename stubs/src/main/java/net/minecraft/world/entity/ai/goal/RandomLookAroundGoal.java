// Stand-in for Minecraft's RandomLookAroundGoal: now and then looks a random way for a second or two.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.Mob;

public class RandomLookAroundGoal extends Goal {
    private final Mob mob;
    private double angle;
    private int lookTime;

    public RandomLookAroundGoal(Mob mob) {
        this.mob = mob;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        return this.mob.m_217043_().m_188501_() < 0.02F;
    }

    @Override
    public boolean m_8045_() {
        // Ends when lookTime hits 0, a tick before Minecraft's goal, which runs while lookTime >=
        // 0.
        return this.lookTime > 0;
    }

    @Override
    public void m_8056_() {
        this.angle = Math.PI * 2.0D * this.mob.m_217043_().m_188501_();
        this.lookTime = 20 + this.mob.m_217043_().m_188503_(20);
    }

    @Override
    public void m_8037_() {
        this.lookTime--;
        this.mob.m_21563_().setLookAt(this.mob.m_146892_().add(Math.cos(this.angle), 0.0D, Math.sin(this.angle)));
    }
}
