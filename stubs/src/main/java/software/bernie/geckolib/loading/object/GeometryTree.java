// Stand-in for GeckoLib's GeometryTree.
package software.bernie.geckolib.loading.object;

import java.util.List;

public record GeometryTree(List<BoneStructure> topLevelBones, ModelProperties properties) {
}
