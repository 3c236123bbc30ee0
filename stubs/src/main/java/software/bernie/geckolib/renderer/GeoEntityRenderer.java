// Stand-in for GeckoLib's GeoEntityRenderer.
package software.bernie.geckolib.renderer;

import java.util.*;

import net.minecraft.client.renderer.entity.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

import software.bernie.geckolib.cache.GeckoLibCache;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.*;
import software.bernie.geckolib.model.GeoModel;
import standin.*;

public class GeoEntityRenderer<T extends Entity & GeoAnimatable> extends EntityRenderer<T> {
    private final GeoModel<T> model;
    private final Set<String> checked = new HashSet<>();
    private final Map<Integer, String> lastLines = new HashMap<>();
    private float scale = 1.0F;

    public GeoEntityRenderer(EntityRendererProvider.Context context, GeoModel<T> model) {
        super(context);
        this.model = model;
    }

    public GeoEntityRenderer<T> withScale(float scale) {
        this.scale = scale;
        return this;
    }

    /**
     * Draws nothing, unlike GeckoLib's renderer. It checks the model, texture and animation files,
     * steps each controller once, and prints the controller states whenever they differ from the
     * entity's last printed line.
     */
    @Override
    public void render(T entity, float partialTick) {
        ResourceLocation model = this.model.getModelResource(entity);
        if (!GeckoLibCache.getBakedModels().containsKey(model)) {
            this.warnOnce("Missing geo model " + model);
        }
        ResourceLocation texture = this.model.getTextureResource(entity);
        if (this.checked.add("texture " + texture) && !Resources.exists(Resources.assetPath(texture))) {
            Reports.warn("Missing texture " + texture);
        }
        ResourceLocation file = this.model.getAnimationResource(entity);
        Map<String, Animation> animations = GeckoLibCache.getBakedAnimations().getOrDefault(file, Map.of());
        StringBuilder line = new StringBuilder(entity + " animations:");
        for (AnimationController<?> controller : entity.getAnimatableInstanceCache().getManagerForId(entity.getId()).getAnimationControllers().values()) {
            controller.process(name -> {
                if (!animations.containsKey(name)) {
                    this.warnOnce("Missing animation " + name + " in " + file);
                }
                return animations.get(name);
            });
            String current = controller.getCurrentAnimationName();
            line.append(' ').append(controller.getName()).append('=').append(current == null ? "-" : current);
        }
        if (!line.toString().equals(this.lastLines.put(entity.getId(), line.toString()))) {
            System.out.println(line);
        }
    }

    private void warnOnce(String message) {
        if (this.checked.add(message)) {
            Reports.warn(message);
        }
    }
}
