// Stand-in for GeckoLib's ModelProperties.
package software.bernie.geckolib.loading.object;

public record ModelProperties(String identifier, int textureWidth, int textureHeight) {
}
