/*
 * Boots the mod with Sim.start and checks what loading registered, the spawn egg, a spawned
 * freak's animation controllers, and how FreakMeshFactory turns raw bones into baked ones. The egg
 * test chains its steps on one freak. The egg spawns it, a tick puts it into its idle movement,
 * each action is triggered in turn, and a roof then makes it crawl. The mesh test builds a
 * two-bone tree by hand, so each number it checks can be traced.
 */
package com.evtenia.smilingfreak;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.evtenia.smilingfreak.client.model.FreakMeshFactory;
import com.evtenia.smilingfreak.entity.SmilingFreakEntity;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.loading.json.raw.Bone;
import software.bernie.geckolib.loading.json.raw.Cube;
import software.bernie.geckolib.loading.object.BoneStructure;
import software.bernie.geckolib.loading.object.GeometryTree;
import software.bernie.geckolib.loading.object.ModelProperties;
import standin.Launcher;
import standin.Reports;

class ModLoadingTest {
    private final Launcher game = Sim.start();

    @Test
    void loadsRendersAndSpawnsFromItsEggWithNoMissingResource() {
        // Fourteen sound event keys in all are expected in the registry.
        assertEquals(14, ForgeRegistries.SOUND_EVENTS.getKeys().size());
        var egg = (ForgeSpawnEggItem) ForgeRegistries.ITEMS.getValue(SmilingFreak.id("smile_freak_spawn_egg"));
        assertEquals(List.of(14144719, 9178632), List.of(egg.getColor(0), egg.getColor(1)));
        // Used on the top face of (0, 63, 0), the egg places the freak at y 64, one above the
        // clicked block, with 600 health.
        var freak = (SmilingFreakEntity) egg.useOn(this.game.level(), new BlockPos(0, 63, 0), Direction.UP);
        assertEquals(64.0D, freak.m_20186_());
        assertEquals(600.0F, freak.m_21223_());
        var controllers = freak.getAnimatableInstanceCache().getManagerForId(freak.getId()).getAnimationControllers();
        this.game.tick(1);
        assertEquals("idle", controllers.get("movement").getCurrentAnimationName());
        for (String action : List.of("attack", "spotted", "window_appear", "attack_window")) {
            freak.triggerAnim("actions", action);
            this.game.tick(1);
            assertEquals(action, controllers.get("actions").getCurrentAnimationName());
        }
        // A ceiling over every block that a stroll can take the freak to in one tick
        for (BlockPos pos : BlockPos.m_121940_(freak.m_20183_().m_7918_(-1, 1, -1), freak.m_20183_().m_7918_(1, 1, 1))) {
            this.game.level().setBlock(pos, net.minecraft.world.level.block.Blocks.f_50069_.defaultBlockState());
        }
        this.game.tick(1);
        assertEquals("crawl", controllers.get("movement").getCurrentAnimationName());
        assertEquals(List.of(), Reports.warnings());
    }

    @Test
    void meshFactoryBakesBonesOutOfBedrockSpace() {
        // The body has pivot (1, 2, 3) and rotation (90, 0, 30) in degrees. Its one cube has no
        // pivot or rotation. The head is its child and has no rotation.
        Bone body = new Bone("body", null, new double[] {1, 2, 3}, new double[] {90, 0, 30}, new Cube[] {new Cube(new double[3], new double[] {8, 24, 4}, null, null)});
        Bone head = new Bone("head", "body", new double[3], null, null);
        GeometryTree tree = new GeometryTree(List.of(new BoneStructure(body, List.of(new BoneStructure(head, List.of())))), new ModelProperties("g", 64, 64));
        GeoBone baked = new FreakMeshFactory().constructGeoModel(tree).topLevelBones().get(0);
        // Pivot x is negated, so 1 becomes -1. Rotation x of 90 degrees becomes -PI/2 through the
        // sign flip, while z of 30 keeps its sign as PI/6. The cube has no pivot, so it takes its
        // bone's pivot.
        assertEquals(-1.0D, baked.getPivot().f_82479_);
        assertEquals(-Math.PI / 2.0D, baked.getRotation().f_82479_, 1.0E-9D);
        assertEquals(Math.PI / 6.0D, baked.getRotation().f_82481_, 1.0E-9D);
        assertEquals(baked.getPivot(), baked.getCubes().get(0).pivot());
        assertEquals(baked, baked.getChildBones().get(0).getParent());
    }
}
