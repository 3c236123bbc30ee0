package com.evtenia.smilingfreak.client.model;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.cache.object.GeoCube;
import software.bernie.geckolib.loading.json.raw.Bone;
import software.bernie.geckolib.loading.json.raw.Cube;
import software.bernie.geckolib.loading.object.BakedModelFactory;
import software.bernie.geckolib.loading.object.BoneStructure;
import software.bernie.geckolib.loading.object.GeometryTree;
import software.bernie.geckolib.loading.object.ModelProperties;

/**
 * Bakes the smilingfreak geometry out of Bedrock space: pivots have x negated, and rotations turn
 * from degrees into radians with x and y negated. Origins and sizes are kept as written.
 */
public final class FreakMeshFactory implements BakedModelFactory {
    @Override
    public BakedGeoModel constructGeoModel(GeometryTree geometryTree) {
        List<GeoBone> topLevelBones = new ArrayList<>();
        for (BoneStructure structure : geometryTree.topLevelBones()) {
            topLevelBones.add(this.constructBone(structure, geometryTree.properties(), null));
        }
        return new BakedGeoModel(topLevelBones, geometryTree.properties());
    }

    @Override
    public GeoBone constructBone(BoneStructure boneStructure, ModelProperties properties, GeoBone parent) {
        Bone bone = boneStructure.self();
        GeoBone baked = new GeoBone(parent, bone.name(), pivot(bone.pivot()), rotation(bone.rotation()));
        // A bone without cubes only pivots its children
        if (bone.cubes() != null) {
            for (Cube cube : bone.cubes()) {
                baked.getCubes().add(this.constructCube(cube, properties, baked));
            }
        }
        for (BoneStructure child : boneStructure.children()) {
            baked.getChildBones().add(this.constructBone(child, properties, baked));
        }
        return baked;
    }

    @Override
    public GeoCube constructCube(Cube cube, ModelProperties properties, GeoBone bone) {
        // Without a pivot of its own, a cube turns about its bone's pivot
        Vec3 pivot = cube.pivot() == null ? bone.getPivot() : pivot(cube.pivot());
        return new GeoCube(vector(cube.origin()), vector(cube.size()), pivot, rotation(cube.rotation()));
    }

    private static Vec3 vector(double[] values) {
        return new Vec3(values[0], values[1], values[2]);
    }

    private static Vec3 pivot(double[] pivot) {
        return pivot == null ? Vec3.f_82478_ : new Vec3(-pivot[0], pivot[1], pivot[2]);
    }

    private static Vec3 rotation(double[] degrees) {
        return degrees == null ? Vec3.f_82478_ : new Vec3(Math.toRadians(-degrees[0]), Math.toRadians(-degrees[1]), Math.toRadians(degrees[2]));
    }
}
