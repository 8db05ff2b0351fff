/*
 * Tests the rules that the features depend on. They cover which build requests are refused, and
 * check that a refusal leaves iron, builder and saved data untouched. They also cover how repair
 * cost and damage percentages are computed, whether the builder menu survives a byte-buffer round
 * trip, and how blueprints are read from structure NBT. Requests go straight through
 * ModNetwork.CHANNEL, and each reply is checked as the newest chat message right after sending.
 */
package com.example.autobuilderbloc;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Map;

import com.example.autobuilderbloc.network.ModNetwork;
import com.example.autobuilderbloc.network.RepairStructurePacket;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.IntTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockState;

/** The rules that the jobs rest on. */
class RulesTest extends GameTestBase {

    @Test
    void buildRefusalsTakeNothing() {
        // Each refusal comes in turn: only 10 of 32 ingots, then a Core inside the bunker's box,
        // then no Core within 64 blocks, then a position with no builder, then a player too far
        // away.
        bunkerSite(10);
        build(BUNKER_BUILDER);
        assertEquals("❌ Ressources insuffisantes : Lingots de fer (10/32)", lastMessage());

        run("give minecraft:iron_ingot 22", "place autobuilderbloc:base_core_block 15 65 2");
        build(BUNKER_BUILDER);
        assertEquals("❌ Construction annulée : la structure écraserait un Core Block !", lastMessage());

        // Placing air removes both Cores, leaving none in range.
        run("place minecraft:air 15 65 2", "place minecraft:air 0 64 0");
        build(BUNKER_BUILDER);
        assertEquals("❌ Aucun Core dans un rayon de 64 blocs !", lastMessage());

        run("place autobuilderbloc:base_core_block 0 64 0");
        build(new BlockPos(8, 64, 0));
        assertEquals("❌ Bloc constructeur introuvable à cette position !", lastMessage());

        int messages = game.player.messages.size();
        // From 9 64 40 the player is 40 blocks away, and the request is dropped without any
        // message.
        run("tp 9 64 40");
        build(BUNKER_BUILDER);
        assertEquals(messages, game.player.messages.size());
        // After all five refusals, the 32 ingots, the builder block and the empty structure list
        // are unchanged.
        assertEquals(32, iron());
        assertTrue(game.level.m_8055_(BUNKER_BUILDER).m_60713_(ModBlocks.BUNKER_BUILDER.get()));
        assertTrue(structures().isEmpty());
    }

    private void repair() {
        // Asks to repair the first structure of the Core at CORE, by its id.
        ModNetwork.CHANNEL.sendToServer(new RepairStructurePacket(CORE, structures().get(0).getId()));
    }

    @Test
    void repairCostsOneIronPerFiftyBlocks() {
        bunkerSite(32);
        build(BUNKER_BUILDER);
        repair();
        assertEquals("✅ BUNKER est déjà intacte !", lastMessage());

        // Removes 60 of the 80 blueprint blocks. One ingot repairs 50 of them, leaving 10, and 10
        // × 100 / 80 = 12.5 rounds up to 13%.
        structures().get(0).getBlueprintBlocks().keySet().stream().limit(60)
            .forEach(rel -> game.level.m_7471_(BUNKER.m_121955_(rel), false));
        repair();
        assertEquals("❌ Tu n'as pas de fer ! (1 lingot = 50 blocs réparés)", lastMessage());

        run("give minecraft:iron_ingot 1");
        repair();
        assertEquals("🔧 50 blocs réparés | 10 blocs restants (1 fer nécessaire)", lastMessage());
        assertEquals(0, iron());
        assertEquals(13, structures().get(0).getDamagePercent());

        // An id that matches no entry gives the not-found message.
        ModNetwork.CHANNEL.sendToServer(new RepairStructurePacket(CORE, "absent"));
        assertEquals("❌ Structure introuvable !", lastMessage());
    }

    @Test
    void explosionDamageCountsTheBlocksItDestroys() {
        bunkerSite(32);
        build(BUNKER_BUILDER);
        // Placing and then breaking a block at 30 64 0 must not change the bunker's damage.
        run("place minecraft:stone 30 64 0", "break 30 64 0");
        assertEquals(0, structures().get(0).getDamagePercent());

        // A power-2 blast at 17 67 4. Damage must equal the share of the 80 blueprint blocks that
        // now differ from the world, rounded up. For example, 3 missing gives 300 / 80 = 3.75, so
        // 4%.
        run("explode 17 67 4 2");
        Map<BlockPos, BlockState> blueprint = structures().get(0).getBlueprintBlocks();
        long missing = blueprint.entrySet().stream()
            .filter(e -> !game.level.m_8055_(BUNKER.m_121955_(e.getKey())).equals(e.getValue())).count();
        assertTrue(missing > 0);
        assertEquals((int) Math.ceil(missing * 100.0 / 80), structures().get(0).getDamagePercent());
    }

    @Test
    void builderMenuBufferReadsBackAsWritten() {
        // One cost entry, needing 32 with 40 held, is written and read back from the same buffer.
        // Since 40 covers 32, the menu read back can afford it.
        BuilderScreenMenu menu = new BuilderScreenMenu(1, null, BUNKER_BUILDER, "bunker", "bunker",
            List.of(new BuilderScreenMenu.CostEntry("minecraft:iron_ingot", 32, 40, "Lingots de fer")));
        FriendlyByteBuf buf = new FriendlyByteBuf();
        menu.writeToBuffer(buf);
        BuilderScreenMenu read = new BuilderScreenMenu(2, null, buf);
        assertEquals(BUNKER_BUILDER, read.getBuilderPos());
        assertEquals("bunker", read.getStructureName());
        BuilderScreenMenu.CostEntry cost = read.getCosts().get(0);
        assertEquals(List.of("minecraft:iron_ingot", 32, 40, "Lingots de fer"),
            List.of(cost.itemId, cost.required, cost.available, cost.displayName));
        assertTrue(read.canAfford());
    }

    private static CompoundTag paletteEntry(String name) {
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("Name", name);
        return tag;
    }

    /**
     * Builds one block entry as structure files hold it: a palette index under state, and the
     * position as a list of three ints.
     */
    private static CompoundTag blockAt(int state, int x, int y, int z) {
        CompoundTag tag = new CompoundTag();
        tag.m_128405_("state", state);
        ListTag pos = new ListTag();
        for (int v : new int[] {x, y, z}) pos.add(IntTag.m_128679_(v));
        tag.m_128365_("pos", pos);
        return tag;
    }

    @Test
    void blueprintParsingKeepsPropertiesAndLeavesOutTheRest() {
        CompoundTag log = paletteEntry("minecraft:oak_log");
        CompoundTag props = new CompoundTag();
        props.m_128359_("axis", "x");
        log.m_128365_("Properties", props);
        ListTag palette = new ListTag();
        palette.add(log);
        // Palette index 0 is an oak log with axis=x. Indices 1 to 4 are air, structure void,
        // structure block and an unknown id, and each must be left out.
        for (String name : List.of("minecraft:air", "minecraft:structure_void", "minecraft:structure_block", "minecraft:nope"))
            palette.add(paletteEntry(name));
        ListTag blocks = new ListTag();
        // Six blocks at x 0 to 5 use palette indices 0 to 5. Index 5 is past the five-entry
        // palette.
        for (int state = 0; state <= 5; state++) blocks.add(blockAt(state, state, 0, 0));
        CompoundTag nbt = new CompoundTag();
        nbt.m_128365_("palette", palette);
        nbt.m_128365_("blocks", blocks);

        StructureBlueprint bp = AbstractBuilderBlock.parseBlueprintFromNbt(nbt);
        // Only the log at 0 0 0 remains, with its axis property kept.
        assertEquals(1, bp.blocks.size());
        assertEquals("minecraft:oak_log[axis=x]", bp.blocks.get(BlockPos.f_121853_).toString());
        // A tag with no palette and no blocks gives an empty blueprint.
        assertTrue(AbstractBuilderBlock.parseBlueprintFromNbt(new CompoundTag()).blocks.isEmpty());

        // Reading the bunker by name must match building it from the template that the level
        // returns for autobuilderbloc:bunker.
        assertEquals(AbstractBuilderBlock.readBlueprintFromNbt(game.level, "bunker").blocks, BaseCoreBlock.buildBlueprint(
            game.level.m_215082_().m_230359_(new ResourceLocation(AutoBuilderBloc.MODID, "bunker")), BUNKER).blocks);

        StructureEntry entry = new StructureEntry("radar", BUNKER, CORE, 1, bp);
        // A StructureEntry must carry its blueprint unchanged through its tag.
        assertEquals(bp.blocks, StructureEntry.fromTag(entry.toTag()).getBlueprintBlocks());
    }
}
