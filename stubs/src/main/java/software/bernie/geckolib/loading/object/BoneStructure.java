// Stand-in for GeckoLib's BoneStructure.
package software.bernie.geckolib.loading.object;

import java.util.List;

import software.bernie.geckolib.loading.json.raw.Bone;

public record BoneStructure(Bone self, List<BoneStructure> children) {
}
