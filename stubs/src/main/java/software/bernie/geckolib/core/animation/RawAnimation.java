// Stand-in for GeckoLib's RawAnimation.
package software.bernie.geckolib.core.animation;

public record RawAnimation(String animationName, boolean loop) {
    public static RawAnimation begin() {
        return new RawAnimation(null, false);
    }

    /**
     * Each call keeps only its own stage, where GeckoLib's appends stages to a chain.
     */
    public RawAnimation thenLoop(String animationName) {
        return new RawAnimation(animationName, true);
    }

    public RawAnimation thenPlay(String animationName) {
        return new RawAnimation(animationName, false);
    }
}
