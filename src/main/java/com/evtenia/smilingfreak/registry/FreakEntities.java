/*
 * Registers the mod's single entity type through a Forge DeferredRegister keyed to
 * SmilingFreak.MOD_ID. The builder lambda runs only when the register fires, so SMILE_FREAK.get()
 * is usable only after that.
 */
package com.evtenia.smilingfreak.registry;

import com.evtenia.smilingfreak.SmilingFreak;
import com.evtenia.smilingfreak.entity.SmilingFreakEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class FreakEntities {
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, SmilingFreak.MOD_ID);

    /**
     * Built as a MONSTER-category type constructed by SmilingFreakEntity::new; the last builder
     * call takes the full id string from SmilingFreak.id.
     */
    public static final RegistryObject<EntityType<SmilingFreakEntity>> SMILE_FREAK = ENTITY_TYPES.register("smile_freak",
            () -> EntityType.Builder.m_20704_(SmilingFreakEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.6F, 1.8F)
                    .m_20702_(12)
                    .m_20717_(2)
                    .m_20712_(SmilingFreak.id("smile_freak").toString()));

    private FreakEntities() {
    }
}
