// Stand-in for Minecraft's RandomStrollGoal.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.levelgen.Heightmap;

public class RandomStrollGoal extends Goal {
    private final PathfinderMob mob;
    private final double speed;

    public RandomStrollGoal(PathfinderMob mob, double speed) {
        this.mob = mob;
        this.speed = speed;
        this.m_7021_(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        return this.mob.m_217043_().m_188503_(120) == 0;
    }

    @Override
    public boolean m_8045_() {
        return !this.mob.m_21573_().m_26571_();
    }

    @Override
    public void m_8056_() {
        // Picks a point up to 10 blocks off on each axis, on the top surface, while Minecraft
        // searches for a reachable spot its mob scores well.
        int x = this.mob.m_146903_() + this.mob.m_217043_().m_188503_(21) - 10;
        int z = this.mob.m_146907_() + this.mob.m_217043_().m_188503_(21) - 10;
        int y = this.mob.m_9236_().m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
        this.mob.m_21573_().m_26519_(x + 0.5D, y, z + 0.5D, this.speed);
    }

    @Override
    public void stop() {
        this.mob.m_21573_().m_26573_();
    }
}
