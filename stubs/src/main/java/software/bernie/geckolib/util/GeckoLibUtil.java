// Stand-in for GeckoLib's GeckoLibUtil.
package software.bernie.geckolib.util;

import java.util.*;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.loading.object.BakedModelFactory;

public final class GeckoLibUtil {
    private static final Map<String, BakedModelFactory> FACTORIES = new HashMap<>();

    private GeckoLibUtil() {
    }

    public static void addCustomBakedModelFactory(String namespace, BakedModelFactory factory) {
        FACTORIES.put(namespace, factory);
    }

    public static BakedModelFactory getBakedModelFactory(String namespace) {
        return FACTORIES.get(namespace);
    }

    /**
     * Always a per-id cache; GeckoLib gives singleton animatables, such as items, another kind.
     */
    public static AnimatableInstanceCache createInstanceCache(GeoAnimatable animatable) {
        return new AnimatableInstanceCache(animatable, new HashMap<>());
    }
}
