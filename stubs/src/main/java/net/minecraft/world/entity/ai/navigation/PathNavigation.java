// Stand-in for Minecraft's PathNavigation.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
    private final Mob mob;
    private Vec3 goal;
    private double speedModifier;

    public PathNavigation(Mob mob) {
        this.mob = mob;
    }

    public boolean m_26519_(double x, double y, double z, double speed) {
        this.goal = new Vec3(x, y, z);
        this.speedModifier = speed;
        return true;
    }

    public boolean m_5624_(Entity entity, double speed) {
        return this.m_26519_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), speed);
    }

    public boolean m_26571_() {
        return this.goal == null;
    }

    public void m_26573_() {
        this.goal = null;
    }

    /**
     * Done within 0.45 blocks (or this tick's step) horizontally and 1 block vertically of the
     * goal; otherwise the mob faces it and asks for MOVEMENT_SPEED times the modifier.
     */
    public void tick() {
        if (this.goal == null) {
            return;
        }
        Vec3 offset = this.goal.m_82546_(this.mob.m_20182_());
        if (offset.m_165925_() < Math.max(0.45D * 0.45D, this.mob.m_20184_().m_165925_()) && Math.abs(offset.f_82480_) < 1.0D) {
            this.goal = null;
            return;
        }
        this.mob.setYRot((float) Math.toDegrees(Math.atan2(offset.f_82481_, offset.f_82479_)) - 90.0F);
        this.mob.setSpeed((float) (this.speedModifier * this.mob.getAttributeValue(Attributes.f_22279_)));
    }
}
