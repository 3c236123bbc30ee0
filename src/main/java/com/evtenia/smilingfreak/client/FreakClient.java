/*
 * On the client only, binds the SMILE_FREAK entity type to FreakRenderer when renderers are
 * registered on the mod bus. FreakRenderer::new is handed over as a factory, so a renderer is
 * built later from the context the game supplies rather than during this event.
 */
package com.evtenia.smilingfreak.client;

import com.evtenia.smilingfreak.SmilingFreak;
import com.evtenia.smilingfreak.client.render.FreakRenderer;
import com.evtenia.smilingfreak.registry.FreakEntities;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = SmilingFreak.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class FreakClient {
    private FreakClient() {
    }

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(FreakEntities.SMILE_FREAK.get(), FreakRenderer::new);
    }
}
