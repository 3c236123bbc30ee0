// Stand-in for GeckoLib's raw Cube.
package software.bernie.geckolib.loading.json.raw;

public record Cube(double[] origin, double[] size, double[] pivot, double[] rotation) {
}
