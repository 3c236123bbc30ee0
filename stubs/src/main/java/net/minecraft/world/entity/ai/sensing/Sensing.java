// Stand-in for Minecraft's Sensing.
package net.minecraft.world.entity.ai.sensing;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public record Sensing(Mob mob) {
    public boolean m_148306_(Entity target) {
        Level level = this.mob.m_9236_();
        Vec3 from = this.mob.m_146892_();
        Vec3 to = target.m_146892_();
        double distance = from.m_82554_(to);
        if (target.m_9236_() != level || distance > 128.0D) {
            return false;
        }
        // Samples points every eighth of a block and caches nothing, unlike Minecraft's exact ray
        // clip.
        int steps = Math.max(1, (int) Math.ceil(distance * 8.0D));
        for (int i = 1; i < steps; i++) {
            BlockPos pos = BlockPos.m_274446_(from.m_165921_(to, i / (double) steps));
            if (!level.m_8055_(pos).m_60812_(level, pos).m_83281_()) {
                return false;
            }
        }
        return true;
    }
}
