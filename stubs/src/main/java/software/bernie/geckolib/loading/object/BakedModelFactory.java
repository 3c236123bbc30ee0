// Stand-in for GeckoLib's BakedModelFactory.
package software.bernie.geckolib.loading.object;

import software.bernie.geckolib.cache.object.*;
import software.bernie.geckolib.loading.json.raw.Cube;

public interface BakedModelFactory {
    BakedGeoModel constructGeoModel(GeometryTree geometryTree);

    GeoBone constructBone(BoneStructure boneStructure, ModelProperties properties, GeoBone parent);

    GeoCube constructCube(Cube cube, ModelProperties properties, GeoBone bone);
}
