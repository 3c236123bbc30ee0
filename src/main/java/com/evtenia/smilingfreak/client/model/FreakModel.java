/*
 * Supplies GeckoLib with the geometry, texture and animation files for the Smiling Freak. All
 * three locations are built once as constants, and every getter returns its constant whatever
 * entity is passed in, so all instances share one model, skin and animation set.
 */
package com.evtenia.smilingfreak.client.model;

import com.evtenia.smilingfreak.SmilingFreak;
import com.evtenia.smilingfreak.entity.SmilingFreakEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public final class FreakModel extends GeoModel<SmilingFreakEntity> {
    /**
     * Paths are relative to the mod's namespace, so MODEL resolves to
     * smilingfreak:geo/smile_freak.geo.json.
     */
    private static final ResourceLocation MODEL = SmilingFreak.id("geo/smile_freak.geo.json");
    private static final ResourceLocation TEXTURE = SmilingFreak.id("textures/entity/smile_freak.png");
    private static final ResourceLocation ANIMATIONS = SmilingFreak.id("animations/smile_freak.animation.json");

    @Override
    public ResourceLocation getModelResource(SmilingFreakEntity animatable) {
        return MODEL;
    }

    @Override
    public ResourceLocation getTextureResource(SmilingFreakEntity animatable) {
        return TEXTURE;
    }

    @Override
    public ResourceLocation getAnimationResource(SmilingFreakEntity animatable) {
        return ANIMATIONS;
    }
}
