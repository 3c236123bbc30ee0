// Stand-in for Minecraft's Direction.
package net.minecraft.core;

import java.util.*;

public enum Direction {
    DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

    private final Vec3i normal;

    Direction(int x, int y, int z) {
        this.normal = new Vec3i(x, y, z);
    }

    public static Direction m_122366_(double x, double y, double z) {
        Direction nearest = NORTH;
        // A zero vector gives DOWN here; Minecraft's starts at Float.MIN_VALUE, giving NORTH.
        double best = -Double.MAX_VALUE;
        for (Direction direction : values()) {
            double dot = x * direction.normal.x + y * direction.normal.y + z * direction.normal.z;
            if (dot > best) {
                best = dot;
                nearest = direction;
            }
        }
        return nearest;
    }

    // The horizontal facing of a yaw: 0 faces south (+z), 90 west, 180 north, 270 east.
    public static Direction fromYRot(double yRot) {
        return List.of(SOUTH, WEST, NORTH, EAST).get((int) Math.floor(yRot / 90.0D + 0.5D) & 3);
    }

    public Direction m_122424_() {
        return m_122366_(-this.normal.x, -this.normal.y, -this.normal.z);
    }

    public Vec3i m_122436_() {
        return this.normal;
    }

    public enum Plane implements Iterable<Direction> {
        HORIZONTAL;

        @Override
        public Iterator<Direction> iterator() {
            return List.of(NORTH, EAST, SOUTH, WEST).iterator();
        }
    }
}
