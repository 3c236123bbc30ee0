/*
 * Registers the attribute set for the SMILE_FREAK entity type when the mod bus fires attribute
 * creation, taking the builder from SmilingFreakEntity.createAttributes and passing its m_22265_
 * result to the event.
 */
package com.evtenia.smilingfreak;

import com.evtenia.smilingfreak.entity.SmilingFreakEntity;
import com.evtenia.smilingfreak.registry.FreakEntities;

import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = SmilingFreak.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class ModSetup {
    private ModSetup() {
    }

    @SubscribeEvent
    public static void entityAttributes(EntityAttributeCreationEvent event) {
        event.put(FreakEntities.SMILE_FREAK.get(), SmilingFreakEntity.createAttributes().m_22265_());
    }
}
