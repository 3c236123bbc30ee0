// Stand-in for Minecraft's BlockState.
package net.minecraft.world.level.block.state;

import net.minecraft.core.*;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.shapes.VoxelShape;

public record BlockState(Block m_60734_) {
    public boolean m_60713_(Block other) {
        return this.m_60734_ == other;
    }

    public boolean m_60795_() {
        return this.m_60734_ == Blocks.f_50016_;
    }

    public VoxelShape m_60812_(BlockGetter level, BlockPos pos) {
        // Partial blocks get the same solid shape as full ones, while Minecraft gives each block
        // its real outline.
        return this.m_60734_.getShape() == Block.Shape.NONE ? VoxelShape.EMPTY : VoxelShape.SOLID;
    }

    public boolean m_60783_(BlockGetter level, BlockPos pos, Direction face) {
        return this.m_60734_.getShape() == Block.Shape.FULL;
    }

    public float m_60800_(BlockGetter level, BlockPos pos) {
        return this.m_60734_.getDestroySpeed();
    }

    public FluidState m_60819_() {
        return this.m_60734_.getFluid() == null ? FluidState.EMPTY : new FluidState(this.m_60734_.getFluid());
    }

    @Override
    public String toString() {
        return this.m_60734_.toString();
    }
}
