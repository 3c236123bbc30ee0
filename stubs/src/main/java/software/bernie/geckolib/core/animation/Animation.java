// Stand-in for GeckoLib's Animation.
package software.bernie.geckolib.core.animation;

public record Animation(double length) {
    public int lengthTicks() {
        return (int) Math.round(this.length * 20.0D);
    }
}
