// Stand-in for Minecraft's Mob.
package net.minecraft.world.entity;

import java.util.*;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.sensing.Sensing;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.BlockPathTypes;

public abstract class Mob extends LivingEntity {
    protected final GoalSelector f_21345_ = new GoalSelector();
    protected final GoalSelector f_21346_ = new GoalSelector();
    protected int f_21364_;
    private final PathNavigation navigation = new PathNavigation(this);
    private final LookControl lookControl = new LookControl(this);
    private final Sensing sensing = new Sensing(this);
    private final Map<BlockPathTypes, Float> pathfindingMalus = new EnumMap<>(BlockPathTypes.class);
    private LivingEntity target;
    private boolean persistenceRequired;
    private int ambientSoundTime;
    private float speed;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.m_8099_();
    }

    protected void m_8099_() {
    }

    public LivingEntity m_5448_() {
        return this.target;
    }

    public void m_6710_(LivingEntity target) {
        this.target = target;
    }

    public PathNavigation m_21573_() {
        return this.navigation;
    }

    public Sensing m_21574_() {
        return this.sensing;
    }

    public LookControl m_21563_() {
        return this.lookControl;
    }

    public void m_21441_(BlockPathTypes type, float malus) {
        this.pathfindingMalus.put(type, malus);
    }

    public void m_21530_() {
        this.persistenceRequired = true;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public boolean m_7327_(Entity target) {
        float damage = (float) this.getAttributeValue(Attributes.f_22281_);
        // Only living targets can be hit here, with plain attack damage and no knockback,
        // enchantment bonus or fire as in Minecraft.
        return target instanceof LivingEntity living && living.hurt(new DamageSource("mob", this), damage);
    }

    protected SoundEvent m_7515_() {
        return null;
    }

    public int m_8100_() {
        return 80;
    }

    /**
     * The ambient sound (about once per m_8100_ ticks), then the target selector, goal selector,
     * navigation, look control and the move.
     */
    @Override
    public void m_8119_() {
        super.m_8119_();
        if (this.m_6084_() && this.m_217043_().m_188503_(1000) < this.ambientSoundTime++) {
            this.ambientSoundTime = -this.m_8100_();
            SoundEvent ambient = this.m_7515_();
            if (ambient != null) {
                this.m_5496_(ambient, 1.0F, 1.0F);
            }
        }
        if (!this.m_6084_()) {
            return;
        }
        // Both selectors do their full update every tick here; Minecraft does so only every other
        // tick and ticks just the running goals in between.
        this.f_21346_.tick();
        this.f_21345_.tick();
        this.speed = 0.0F;
        this.navigation.tick();
        this.lookControl.tick();
        this.travel(this.speed);
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128379_("PersistenceRequired", this.persistenceRequired);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.persistenceRequired = tag.m_128471_("PersistenceRequired");
    }
}
