// Stand-in for Minecraft's TargetGoal.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;

public abstract class TargetGoal extends Goal {
    protected final Mob mob;
    protected final boolean mustSee;

    protected TargetGoal(Mob mob, boolean mustSee) {
        this.mob = mob;
        this.mustSee = mustSee;
        this.m_7021_(EnumSet.of(Flag.TARGET));
    }

    // Alive, not the mob, within follow range, not a creative or spectating player, and seen where it must be.
    protected boolean canAttack(LivingEntity target, boolean mustSee) {
        double range = this.mob.getAttributeValue(Attributes.f_22277_);
        return target != null && target != this.mob && target.m_6084_() && this.mob.m_20280_(target) <= range * range
                && !(target instanceof Player player && (player.m_7500_() || player.m_5833_()))
                && (!mustSee || this.mob.m_21574_().m_148306_(target));
    }

    @Override
    public boolean m_8045_() {
        // Sight is never checked while continuing, so a hidden target is kept, while Minecraft's
        // goal drops it after some ticks out of sight.
        return this.canAttack(this.mob.m_5448_(), false);
    }

    @Override
    public void stop() {
        this.mob.m_6710_(null);
    }
}
