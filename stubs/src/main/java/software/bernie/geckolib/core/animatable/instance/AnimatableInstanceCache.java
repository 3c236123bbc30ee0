// Stand-in for GeckoLib's AnimatableInstanceCache.
package software.bernie.geckolib.core.animatable.instance;

import java.util.*;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimatableManager;

public record AnimatableInstanceCache(GeoAnimatable animatable, Map<Long, AnimatableManager> managers) {
    // Built on first use: the cache is made while its animatable is still being constructed
    public AnimatableManager getManagerForId(long uniqueId) {
        return this.managers.computeIfAbsent(uniqueId, id -> new AnimatableManager(this.animatable));
    }
}
