// Stand-in for GeckoLib's GeoBone.
package software.bernie.geckolib.cache.object;

import java.util.*;

import net.minecraft.world.phys.Vec3;

public class GeoBone {
    private final GeoBone parent;
    private final String name;
    private final Vec3 pivot;
    private final Vec3 rotation;
    private final List<GeoBone> children = new ArrayList<>();
    private final List<GeoCube> cubes = new ArrayList<>();

    public GeoBone(GeoBone parent, String name, Vec3 pivot, Vec3 rotation) {
        this.parent = parent;
        this.name = name;
        this.pivot = pivot;
        this.rotation = rotation;
    }

    public GeoBone getParent() {
        return this.parent;
    }

    public String getName() {
        return this.name;
    }

    public Vec3 getPivot() {
        return this.pivot;
    }

    public Vec3 getRotation() {
        return this.rotation;
    }

    public List<GeoBone> getChildBones() {
        return this.children;
    }

    public List<GeoCube> getCubes() {
        return this.cubes;
    }
}
