// Stand-in for GeckoLib's GeckoLibCache.
package software.bernie.geckolib.cache;

import java.util.*;

import com.google.gson.*;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.GeckoLib;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.loading.json.raw.Bone;
import software.bernie.geckolib.loading.object.*;
import software.bernie.geckolib.util.GeckoLibUtil;
import standin.*;

public final class GeckoLibCache {
    private static final Map<ResourceLocation, BakedGeoModel> MODELS = new HashMap<>();
    private static final Map<ResourceLocation, Map<String, Animation>> ANIMATIONS = new HashMap<>();

    private GeckoLibCache() {
    }

    public static Map<ResourceLocation, BakedGeoModel> getBakedModels() {
        return MODELS;
    }

    public static Map<ResourceLocation, Map<String, Animation>> getBakedAnimations() {
        return ANIMATIONS;
    }

    /**
     * Bakes every assets/NS/geo file through the namespace's factory and reads every
     * assets/NS/animations file.
     */
    public static void loadAll(Collection<String> namespaces) {
        if (!GeckoLib.isInitialized()) {
            throw new IllegalStateException("GeckoLib.initialize() was not called");
        }
        for (String namespace : namespaces) {
            BakedModelFactory factory = GeckoLibUtil.getBakedModelFactory(namespace);
            for (String file : Resources.list("assets/" + namespace + "/geo")) {
                ResourceLocation location = new ResourceLocation(namespace, "geo/" + file);
                // GeckoLib falls back to its default factory for a namespace with none registered;
                // this stub warns for each geo file instead and bakes none.
                if (factory == null) {
                    Reports.warn("No baked model factory for namespace " + namespace);
                } else {
                    MODELS.put(location, factory.constructGeoModel(readGeometry(read(location))));
                }
            }
            for (String file : Resources.list("assets/" + namespace + "/animations")) {
                ResourceLocation location = new ResourceLocation(namespace, "animations/" + file);
                Map<String, Animation> animations = new LinkedHashMap<>();
                for (Map.Entry<String, JsonElement> entry : read(location).getAsJsonObject("animations").entrySet()) {
                    JsonObject animation = entry.getValue().getAsJsonObject();
                    // Keeps only the length, 0 when absent; GeckoLib also reads the keyframes and
                    // the loop setting.
                    animations.put(entry.getKey(), new Animation(animation.has("animation_length") ? animation.get("animation_length").getAsDouble() : 0.0D));
                }
                ANIMATIONS.put(location, animations);
            }
        }
    }

    private static JsonObject read(ResourceLocation location) {
        return JsonParser.parseString(Resources.read(Resources.assetPath(location)).orElseThrow()).getAsJsonObject();
    }

    // Bedrock's "minecraft:geometry": each bone hangs under the bone its parent names.
    private static GeometryTree readGeometry(JsonObject json) {
        JsonObject geometry = json.getAsJsonArray("minecraft:geometry").get(0).getAsJsonObject();
        JsonObject description = geometry.getAsJsonObject("description");
        Map<String, BoneStructure> structures = new LinkedHashMap<>();
        for (Bone bone : new Gson().fromJson(geometry.get("bones"), Bone[].class)) {
            structures.put(bone.name(), new BoneStructure(bone, new ArrayList<>()));
        }
        List<BoneStructure> topLevel = new ArrayList<>();
        for (BoneStructure structure : structures.values()) {
            String parent = structure.self().parent();
            (parent == null ? topLevel : structures.get(parent).children()).add(structure);
        }
        return new GeometryTree(topLevel, new ModelProperties(description.get("identifier").getAsString(),
                description.get("texture_width").getAsInt(), description.get("texture_height").getAsInt()));
    }
}
