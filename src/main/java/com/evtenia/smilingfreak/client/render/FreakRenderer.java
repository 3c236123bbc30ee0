/*
 * Draws the Smiling Freak through GeckoLib with a new FreakModel per renderer, scaled by
 * MODEL_SCALE so the model is drawn at one and a half times its authored size.
 */
package com.evtenia.smilingfreak.client.render;

import com.evtenia.smilingfreak.client.model.FreakModel;
import com.evtenia.smilingfreak.entity.SmilingFreakEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public final class FreakRenderer extends GeoEntityRenderer<SmilingFreakEntity> {
    private static final float MODEL_SCALE = 1.5F;

    public FreakRenderer(EntityRendererProvider.Context context) {
        super(context, new FreakModel());
        this.withScale(MODEL_SCALE);
        this.f_114477_ = 0.98F;
    }
}
