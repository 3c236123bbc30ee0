// Stand-in for Minecraft's LivingEntity.
package net.minecraft.world.entity;

import java.util.*;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    private static final EntityDataAccessor<Float> DATA_HEALTH = SynchedEntityData.m_135353_(LivingEntity.class, EntityDataSerializers.FLOAT);

    private final Map<Attribute, AttributeInstance> attributes;
    private LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        AttributeSupplier supplier = DefaultAttributes.getSupplier(type);
        if (supplier == null) {
            throw new IllegalStateException("No attributes registered for entity type " + type.getDescriptionId());
        }
        this.attributes = supplier.createInstances();
        this.setHealth(this.m_21233_());
    }

    public static AttributeSupplier.Builder createLivingAttributes() {
        return new AttributeSupplier.Builder().add(Attributes.f_22276_).add(Attributes.f_22278_).add(Attributes.f_22279_).add(Attributes.f_22284_);
    }

    @Override
    protected void m_8097_() {
        this.f_19804_.m_135372_(DATA_HEALTH, 1.0F);
    }

    public AttributeInstance m_21051_(Attribute attribute) {
        return this.attributes.get(attribute);
    }

    public double getAttributeValue(Attribute attribute) {
        return this.m_21051_(attribute).getValue();
    }

    public float m_21223_() {
        return this.f_19804_.m_135370_(DATA_HEALTH);
    }

    public void setHealth(float health) {
        this.f_19804_.m_135381_(DATA_HEALTH, (float) Mth.m_14008_(health, 0.0D, this.m_21233_()));
    }

    public float m_21233_() {
        return (float) this.getAttributeValue(Attributes.f_22276_);
    }

    public void m_5634_(float amount) {
        if (this.m_21223_() > 0.0F) {
            this.setHealth(this.m_21223_() + amount);
        }
    }

    @Override
    public boolean m_6084_() {
        return super.m_6084_() && this.m_21223_() > 0.0F;
    }

    // No block of this stand-in's world is climbable
    public boolean m_6147_() {
        return false;
    }

    /**
     * Always true here, while Minecraft refuses regeneration and poison for undead mobs.
     */
    public boolean m_7301_(MobEffectInstance effect) {
        return true;
    }

    /**
     * The effect is never stored or applied here, unlike Minecraft; only the check's result comes
     * back.
     */
    public boolean addEffect(MobEffectInstance effect) {
        return this.m_7301_(effect);
    }

    protected SoundEvent m_7975_(DamageSource source) {
        return SoundEvent.m_262824_(new ResourceLocation("entity.generic.hurt"));
    }

    public LivingEntity getLastHurtByMob() {
        return this.lastHurtByMob;
    }

    public int getLastHurtByMobTimestamp() {
        return this.lastHurtByMobTimestamp;
    }

    // Takes the damage and plays the hurt sound; at 0 health the entity dies, and any but a player is then removed.
    public boolean hurt(DamageSource source, float amount) {
        if (!this.m_6084_()) {
            return false;
        }
        if (source.getEntity() instanceof LivingEntity attacker) {
            this.lastHurtByMob = attacker;
            this.lastHurtByMobTimestamp = this.f_19797_;
        }
        // Each hit on a live entity takes the full amount here, with no armor, no knockback and no
        // invulnerability ticks after a hit as in Minecraft, and while alive it always returns
        // true.
        this.setHealth(this.m_21223_() - amount);
        System.out.println(this + " takes " + amount + " " + source.type() + " damage" + (source.getEntity() != null ? " from " + source.getEntity() : "")
                + ", " + this.m_21223_() + " health left");
        SoundEvent hurtSound = this.m_7975_(source);
        if (hurtSound != null) {
            this.m_5496_(hurtSound, 1.0F, 1.0F);
        }
        if (this.m_21223_() <= 0.0F) {
            System.out.println(this + " died");
            if (!(this instanceof net.minecraft.world.entity.player.Player)) {
                // Minecraft plays a death animation first and removes the entity some ticks later;
                // here the entity goes at once.
                this.m_142687_(RemovalReason.KILLED);
            }
        }
        return true;
    }

    @Override
    public boolean m_142535_(float fallDistance, float damageMultiplier, DamageSource source) {
        int damage = Mth.m_14165_((fallDistance - 3.0F) * damageMultiplier);
        return damage > 0 && this.hurt(source, damage);
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        // Health is saved as a double here, while Minecraft saves it as a float.
        tag.putDouble("Health", this.m_21223_());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        if (tag.m_128441_("Health")) {
            this.setHealth((float) tag.getDouble("Health"));
        }
    }

    /**
     * One tick of walking physics: the forward input along the yaw (its square on the ground, a
     * fiftieth of it in the air), climbing, the move, gravity and friction.
     */
    protected void travel(float forward) {
        double acceleration = this.m_20096_() ? forward * forward : 0.02D * forward;
        double yaw = Math.toRadians(this.m_146908_());
        double x = this.m_20184_().f_82479_ - Math.sin(yaw) * acceleration;
        double y = this.m_20184_().f_82480_;
        double z = this.m_20184_().f_82481_ + Math.cos(yaw) * acceleration;
        if (this.m_6147_()) {
            this.f_19789_ = 0.0F;
            x = Mth.m_14008_(x, -0.15D, 0.15D);
            z = Mth.m_14008_(z, -0.15D, 0.15D);
            y = Math.max(y, -0.15D);
        }
        this.m_20334_(x, y, z);
        this.move(this.m_20184_());
        y = this.f_19862_ && this.m_6147_() ? 0.2D : this.m_20184_().f_82480_;
        double friction = this.m_20096_() ? 0.546D : 0.91D;
        this.m_20334_(this.m_20184_().f_82479_ * friction, (y - 0.08D) * 0.98D, this.m_20184_().f_82481_ * friction);
    }
}
