// Stand-in for GeckoLib's GeoBone: a baked bone, its cubes and its child bones.
package software.bernie.geckolib.cache.object;

import java.util.*;

import net.minecraft.world.phys.Vec3;

public record GeoBone(GeoBone getParent, String getName, Vec3 getPivot, Vec3 getRotation, List<GeoCube> getCubes, List<GeoBone> getChildBones) {
    public GeoBone(GeoBone parent, String name, Vec3 pivot, Vec3 rotation) {
        this(parent, name, pivot, rotation, new ArrayList<>(), new ArrayList<>());
    }
}
