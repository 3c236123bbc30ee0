// Stand-in for GeckoLib's AnimationController.
package software.bernie.geckolib.core.animation;

import java.util.*;
import java.util.function.Function;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.object.PlayState;

public class AnimationController<T extends GeoAnimatable> {
    private final T animatable;
    private final String name;
    private final AnimationStateHandler<T> stateHandler;
    private final Map<String, RawAnimation> triggerableAnimations = new HashMap<>();
    private RawAnimation requested;
    private RawAnimation triggered;
    private int triggeredTicks;

    // transitionTicks is unused: nothing is drawn, so nothing is blended
    public AnimationController(T animatable, String name, int transitionTicks, AnimationStateHandler<T> stateHandler) {
        this.animatable = animatable;
        this.name = name;
        this.stateHandler = stateHandler;
    }

    public AnimationController<T> triggerableAnim(String name, RawAnimation animation) {
        this.triggerableAnimations.put(name, animation);
        return this;
    }

    public String getName() {
        return this.name;
    }

    public String getCurrentAnimationName() {
        RawAnimation current = this.triggered != null ? this.triggered : this.requested;
        return current == null ? null : current.animationName();
    }

    public boolean tryTriggerAnimation(String animName) {
        if (!this.triggerableAnimations.containsKey(animName)) {
            return false;
        }
        this.triggered = this.triggerableAnimations.get(animName);
        this.triggeredTicks = 0;
        return true;
    }

    public void setAnimation(RawAnimation animation) {
        this.requested = animation;
    }

    // One render tick; animations looks a name up in the model's animation file (null if absent).
    public void process(Function<String, Animation> animations) {
        if (this.triggered != null) {
            Animation animation = animations.apply(this.triggered.animationName());
            // A triggered animation played once ends after its length; the handler then chooses
            if (this.triggered.loop() || this.triggeredTicks++ < (animation == null ? 0 : animation.lengthTicks())) {
                return;
            }
            this.triggered = null;
        }
        if (this.stateHandler.handle(new AnimationState<>(this.animatable, this)) == PlayState.STOP) {
            this.requested = null;
        } else if (this.requested != null) {
            // Looked up so a missing name is reported; one played once holds its last frame
            animations.apply(this.requested.animationName());
        }
    }

    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationState<A> state);
    }
}
