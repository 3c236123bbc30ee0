// Stand-in for Minecraft's LookControl: the mob looks up or down at the point asked for this tick.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.*;
import net.minecraft.world.phys.Vec3;

public class LookControl {
    private final Mob mob;
    private Vec3 wanted;

    public LookControl(Mob mob) {
        this.mob = mob;
    }

    public void m_24960_(Entity entity, float maxYRotChange, float maxXRotChange) {
        this.wanted = entity.m_146892_();
    }

    public void setLookAt(Vec3 point) {
        this.wanted = point;
    }

    public void tick() {
        if (this.wanted == null) {
            return;
        }
        Vec3 offset = this.wanted.m_82546_(this.mob.m_146892_());
        this.mob.setXRot((float) -Math.toDegrees(Math.atan2(offset.f_82480_, Math.sqrt(offset.m_165925_()))));
        this.wanted = null;
    }
}
