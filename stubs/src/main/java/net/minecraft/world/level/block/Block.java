// Stand-in for Minecraft's Block.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;

public class Block {
    // FULL is a whole cube, PARTIAL collides but has no full top face, NONE lets entities through.
    public enum Shape { FULL, PARTIAL, NONE }

    private final ResourceLocation name;
    private final float destroySpeed;
    private final Shape shape;
    private final TagKey<Fluid> fluid;
    private final BlockState state;

    public Block(String name, float destroySpeed, Shape shape, TagKey<Fluid> fluid) {
        this.name = new ResourceLocation(name);
        this.destroySpeed = destroySpeed;
        this.shape = shape;
        this.fluid = fluid;
        // One state per block, while Minecraft builds a state for every combination of the block's
        // properties.
        this.state = new BlockState(this);
    }

    public BlockState defaultBlockState() {
        return this.state;
    }

    public float getDestroySpeed() {
        return this.destroySpeed;
    }

    public Shape getShape() {
        return this.shape;
    }

    public TagKey<Fluid> getFluid() {
        return this.fluid;
    }

    @Override
    public String toString() {
        return this.name.toString();
    }
}
