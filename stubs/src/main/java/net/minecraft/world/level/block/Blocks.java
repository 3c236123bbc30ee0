// Stand-in for Minecraft's Blocks, under SRG names: those the mod names, and the few the world needs.
package net.minecraft.world.level.block;

import java.util.List;

import net.minecraft.tags.FluidTags;
import net.minecraft.world.level.block.Block.Shape;

public final class Blocks {
    private static final List<String> COLORS = List.of("white", "orange", "magenta", "light_blue", "yellow", "lime", "pink", "gray", "light_gray",
            "cyan", "purple", "blue", "brown", "green", "red", "black");

    /**
     * Each block is one fixed name, hardness, coarse Shape and optional fluid tag, with no block
     * states or collision boxes as in Minecraft; the hardness values follow Minecraft's.
     */
    public static final Block f_50016_ = new Block("air", 0.0F, Shape.NONE, null), f_50069_ = full("stone", 1.5F), f_50705_ = full("oak_planks", 2.0F);
    /**
     * Lava is the only block here given a fluid tag, and Minecraft's water block has no
     * counterpart in this stub.
     */
    public static final Block f_49991_ = new Block("lava", 100.0F, Shape.NONE, FluidTags.f_13132_);
    public static final Block f_50033_ = open("cobweb", 4.0F), f_50083_ = open("fire", 0.0F), f_50084_ = open("soul_fire", 0.0F);
    public static final Block f_50450_ = full("magma_block", 0.5F), f_50128_ = partial("cactus", 0.4F);
    public static final Block f_50752_ = full("bedrock", -1.0F), f_50272_ = full("command_block", -1.0F), f_50447_ = full("repeating_command_block", -1.0F),
            f_50448_ = full("chain_command_block", -1.0F);
    public static final Block f_50087_ = partial("chest", 2.5F), f_50325_ = partial("trapped_chest", 2.5F), f_50091_ = full("crafting_table", 2.5F),
            f_50094_ = full("furnace", 3.5F), f_50618_ = full("barrel", 2.5F), f_50619_ = full("smoker", 3.5F), f_50620_ = full("blast_furnace", 3.5F);
    public static final Block f_50058_ = full("glass", 0.3F), f_152498_ = full("tinted_glass", 0.3F), f_50185_ = partial("glass_pane", 0.3F);
    public static final Block f_50066_ = bed(0), f_50067_ = bed(1), f_50068_ = bed(2), f_50017_ = bed(3), f_50018_ = bed(4),
            f_50019_ = bed(5), f_50020_ = bed(6), f_50021_ = bed(7), f_50022_ = bed(8), f_50023_ = bed(9),
            f_50024_ = bed(10), f_50025_ = bed(11), f_50026_ = bed(12), f_50027_ = bed(13), f_50028_ = bed(14),
            f_50029_ = bed(15);
    public static final Block f_50147_ = stainedGlass(0), f_50148_ = stainedGlass(1), f_50202_ = stainedGlass(2), f_50203_ = stainedGlass(3), f_50204_ = stainedGlass(4),
            f_50205_ = stainedGlass(5), f_50206_ = stainedGlass(6), f_50207_ = stainedGlass(7), f_50208_ = stainedGlass(8), f_50209_ = stainedGlass(9),
            f_50210_ = stainedGlass(10), f_50211_ = stainedGlass(11), f_50212_ = stainedGlass(12), f_50213_ = stainedGlass(13), f_50214_ = stainedGlass(14),
            f_50215_ = stainedGlass(15);
    public static final Block f_50303_ = stainedPane(0), f_50304_ = stainedPane(1), f_50305_ = stainedPane(2), f_50306_ = stainedPane(3), f_50307_ = stainedPane(4),
            f_50361_ = stainedPane(5), f_50362_ = stainedPane(6), f_50363_ = stainedPane(7), f_50364_ = stainedPane(8), f_50365_ = stainedPane(9),
            f_50366_ = stainedPane(10), f_50367_ = stainedPane(11), f_50368_ = stainedPane(12), f_50369_ = stainedPane(13), f_50370_ = stainedPane(14),
            f_50371_ = stainedPane(15);

    private Blocks() {
    }

    private static Block full(String name, float hardness) {
        return new Block(name, hardness, Shape.FULL, null);
    }

    private static Block partial(String name, float hardness) {
        return new Block(name, hardness, Shape.PARTIAL, null);
    }

    private static Block open(String name, float hardness) {
        return new Block(name, hardness, Shape.NONE, null);
    }

    private static Block bed(int color) {
        return partial(COLORS.get(color) + "_bed", 0.2F);
    }

    private static Block stainedGlass(int color) {
        return full(COLORS.get(color) + "_stained_glass", 0.3F);
    }

    private static Block stainedPane(int color) {
        return partial(COLORS.get(color) + "_stained_glass_pane", 0.3F);
    }
}
