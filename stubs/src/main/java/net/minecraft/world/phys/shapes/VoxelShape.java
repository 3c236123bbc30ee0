// Stand-in for Minecraft's VoxelShape.
package net.minecraft.world.phys.shapes;

/**
 * Holds only whether it is empty, while Minecraft's holds the boxes.
 */
public record VoxelShape(boolean m_83281_) {
    public static final VoxelShape EMPTY = new VoxelShape(true);
    public static final VoxelShape SOLID = new VoxelShape(false);
}
