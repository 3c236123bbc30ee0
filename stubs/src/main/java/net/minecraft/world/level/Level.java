// Stand-in for Minecraft's Level.
package net.minecraft.world.level;

import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.resources.*;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.*;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;

public abstract class Level implements BlockGetter {
    public static final ResourceKey<Level> f_46428_ = ResourceKey.create("dimension", new ResourceLocation("overworld"));
    public static final int GROUND_Y = 63;
    public static final int MIN_Y = -64;
    public static final int MAX_Y = 319;

    public final RandomSource f_46441_ = RandomSource.create();
    private final ResourceKey<Level> dimension;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    protected final List<Entity> entities = new ArrayList<>();
    private long gameTime;
    private long dayTime;

    protected Level(ResourceKey<Level> dimension) {
        this.dimension = dimension;
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        BlockState state = this.blocks.get(pos);
        if (state != null) {
            return state;
        }
        int y = pos.m_123342_();
        // Unset positions read as stone from y -64 to 63 and as air elsewhere: a flat world,
        // unlike Minecraft's generated terrain.
        return (y <= GROUND_Y && y >= MIN_Y ? Blocks.f_50069_ : Blocks.f_50016_).defaultBlockState();
    }

    public void setBlock(BlockPos pos, BlockState state) {
        this.blocks.put(pos.m_7949_(), state);
    }

    public boolean m_46953_(BlockPos pos, boolean drop, Entity breaker) {
        BlockState state = this.m_8055_(pos);
        if (state.m_60795_()) {
            return false;
        }
        this.setBlock(pos, Blocks.f_50016_.defaultBlockState());
        // Only prints: no items drop even when drop is true, where Minecraft spawns the block's
        // drops.
        System.out.println("block " + state + " at " + pos + " broken by " + breaker + (drop ? ", dropped" : ""));
        return true;
    }

    public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        this.playSound(except, Vec3.m_82512_(pos), sound, source, volume, pitch);
    }

    // Every player within the sound's range hears it, but the one it is played for.
    public void playSound(Player except, Vec3 at, SoundEvent sound, SoundSource source, float volume, float pitch) {
        double range = sound.getRange(volume);
        List<ServerPlayer> hearers = this.m_6907_().stream()
                .filter(player -> player != except && player.m_20182_().m_82557_(at) < range * range).toList();
        System.out.println("sound " + sound + " at " + at + " heard by " + hearers);
        for (ServerPlayer player : hearers) {
            player.f_8906_.m_9829_(new ClientboundSoundPacket(sound));
        }
    }

    public boolean m_7967_(Entity entity) {
        this.entities.add(entity);
        System.out.println("added " + entity + " at " + entity.m_20182_());
        return true;
    }

    public List<Entity> m_8583_() {
        return this.entities.stream().filter(entity -> !entity.isRemoved()).toList();
    }

    public List<ServerPlayer> m_6907_() {
        return this.entities.stream().filter(entity -> entity instanceof ServerPlayer && !entity.isRemoved())
                .map(entity -> (ServerPlayer) entity).toList();
    }

    public long m_46467_() {
        return this.gameTime;
    }

    public void setDayTime(long dayTime) {
        this.dayTime = dayTime;
    }

    // Day while the sky darkens by less than 4 of 11 steps, from the sun's angle at this time of day (clear weather).
    public boolean m_46461_() {
        double fraction = this.dayTime / 24000.0D - 0.25D;
        fraction -= Math.floor(fraction);
        double timeOfDay = (fraction * 2.0D + (0.5D - Math.cos(fraction * Math.PI) / 2.0D)) / 3.0D;
        double light = 0.5D + 2.0D * Math.max(-0.25D, Math.min(0.25D, Math.cos(timeOfDay * Math.PI * 2.0D)));
        // The dimension is not checked, while Minecraft's day test gives false in any fixed-time
        // dimension.
        return (int) ((1.0D - light) * 11.0D) < 4;
    }

    public ResourceKey<Level> m_46472_() {
        return this.dimension;
    }

    public boolean m_5776_() {
        return false;
    }

    // The y just above the highest block that blocks motion (a collision shape or a fluid).
    public int m_6924_(Heightmap.Types type, int x, int z) {
        // The type argument is ignored, so every heightmap type gets the same motion-blocking
        // scan, unlike Minecraft.
        for (int y = MAX_Y; y >= MIN_Y; y--) {
            BlockPos pos = new BlockPos(x, y, z);
            BlockState state = this.m_8055_(pos);
            if (!state.m_60812_(this, pos).m_83281_() || !state.m_60819_().isEmpty()) {
                return y + 1;
            }
        }
        return MIN_Y;
    }

    public BlockPos m_5452_(Heightmap.Types type, BlockPos pos) {
        return new BlockPos(pos.m_123341_(), this.m_6924_(type, pos.m_123341_(), pos.m_123343_()), pos.m_123343_());
    }

    // One game tick: the clocks advance, each entity ticks, and removed entities are dropped.
    public void tick() {
        this.gameTime++;
        // Day time always advances, while Minecraft holds it when the daylight cycle game rule is
        // off.
        this.dayTime++;
        for (Entity entity : this.m_8583_()) {
            if (!entity.isRemoved()) {
                entity.f_19797_++;
                entity.m_8119_();
            }
        }
        this.entities.removeIf(Entity::isRemoved);
    }
}
