// Stand-in for Minecraft's BlockPos.
package net.minecraft.core;

import java.util.stream.IntStream;

import net.minecraft.world.phys.Vec3;

public class BlockPos extends Vec3i {
    public BlockPos(int x, int y, int z) {
        super(x, y, z);
    }

    public static BlockPos m_274446_(Vec3 position) {
        return new BlockPos((int) Math.floor(position.f_82479_), (int) Math.floor(position.f_82480_), (int) Math.floor(position.f_82481_));
    }

    // Every position of the box, corners included; one mutable position is moved through them
    public static Iterable<BlockPos> m_121940_(BlockPos first, BlockPos second) {
        int minX = Math.min(first.x, second.x);
        int minY = Math.min(first.y, second.y);
        int minZ = Math.min(first.z, second.z);
        int sizeX = Math.abs(first.x - second.x) + 1;
        int sizeY = Math.abs(first.y - second.y) + 1;
        MutableBlockPos cursor = new MutableBlockPos();
        return () -> IntStream.range(0, sizeX * sizeY * (Math.abs(first.z - second.z) + 1))
                .mapToObj(i -> cursor.set(minX + i % sizeX, minY + i / sizeX % sizeY, minZ + i / (sizeX * sizeY))).iterator();
    }

    public BlockPos m_7918_(int dx, int dy, int dz) {
        // A new position even for a zero offset; Minecraft's returns this then.
        return new BlockPos(this.x + dx, this.y + dy, this.z + dz);
    }

    public BlockPos m_7494_() {
        return this.m_6630_(1);
    }

    public BlockPos m_7495_() {
        return this.m_6630_(-1);
    }

    public BlockPos m_6630_(int distance) {
        return this.m_7918_(0, distance, 0);
    }

    public BlockPos m_121945_(Direction direction) {
        return this.m_5484_(direction, 1);
    }

    public BlockPos m_5484_(Direction direction, int distance) {
        Vec3i normal = direction.m_122436_();
        return this.m_7918_(normal.x * distance, normal.y * distance, normal.z * distance);
    }

    public BlockPos m_7949_() {
        return this;
    }

    public static final class MutableBlockPos extends BlockPos {
        public MutableBlockPos() {
            super(0, 0, 0);
        }

        public BlockPos set(int x, int y, int z) {
            this.x = x;
            this.y = y;
            this.z = z;
            return this;
        }

        @Override
        public BlockPos m_7949_() {
            return new BlockPos(this.x, this.y, this.z);
        }
    }
}
