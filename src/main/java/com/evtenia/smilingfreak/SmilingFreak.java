/*
 * Mod entry point. The constructor runs once when the mod loads: it initialises GeckoLib, adds
 * FreakMeshFactory as the custom baked model factory for this mod id, then attaches the sound,
 * entity and item deferred registers to the mod event bus. id is the shared helper the other
 * classes use to build resource locations in this mod's namespace.
 */
package com.evtenia.smilingfreak;

import com.evtenia.smilingfreak.client.model.FreakMeshFactory;
import com.evtenia.smilingfreak.registry.FreakEntities;
import com.evtenia.smilingfreak.registry.FreakItems;
import com.evtenia.smilingfreak.registry.FreakSounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import software.bernie.geckolib.GeckoLib;
import software.bernie.geckolib.util.GeckoLibUtil;

@Mod(SmilingFreak.MOD_ID)
public final class SmilingFreak {
    public static final String MOD_ID = "smilingfreak";

    public SmilingFreak() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        GeckoLib.initialize();
        GeckoLibUtil.addCustomBakedModelFactory(MOD_ID, new FreakMeshFactory());
        FreakSounds.SOUND_EVENTS.register(modBus);
        FreakEntities.ENTITY_TYPES.register(modBus);
        FreakItems.ITEMS.register(modBus);
    }

    /**
     * Prefixes path with MOD_ID, so id("geo/smile_freak.geo.json") yields
     * smilingfreak:geo/smile_freak.geo.json.
     */
    public static ResourceLocation id(String path) {
        return new ResourceLocation(MOD_ID, path);
    }
}
