// Stand-in for GeckoLib's raw Bone.
package software.bernie.geckolib.loading.json.raw;

public record Bone(String name, String parent, double[] pivot, double[] rotation, Cube[] cubes) {
}
