// Stand-in for Minecraft's BlockState.
package net.minecraft.world.level.block.state;

import net.minecraft.core.*;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.shapes.VoxelShape;

public final class BlockState {
    private final Block block;

    public BlockState(Block block) {
        this.block = block;
    }

    public Block m_60734_() {
        return this.block;
    }

    public boolean m_60713_(Block other) {
        return this.block == other;
    }

    public boolean m_60795_() {
        return this.block == Blocks.f_50016_;
    }

    public VoxelShape m_60812_(BlockGetter level, BlockPos pos) {
        return this.block.getShape() == Block.Shape.NONE ? VoxelShape.EMPTY : VoxelShape.SOLID;
    }

    public boolean m_60783_(BlockGetter level, BlockPos pos, Direction face) {
        return this.block.getShape() == Block.Shape.FULL;
    }

    public float m_60800_(BlockGetter level, BlockPos pos) {
        return this.block.getDestroySpeed();
    }

    public FluidState m_60819_() {
        return this.block.getFluid() == null ? FluidState.EMPTY : new FluidState(this.block.getFluid());
    }

    @Override
    public String toString() {
        return this.block.toString();
    }
}
