/*
 * End-to-end tests of the mod's features, each driven the way a player drives them. Each test uses
 * text actions (place, use, click, key, tp) and packets sent on ModNetwork.CHANNEL. It then checks
 * chat messages, rendered screen text, inventory counts, world blocks and the Core's saved data.
 * Screen text comes back as lines of the form "(x,y) #RRGGBB text", which is what textY parses.
 * Since each test runs in a new temporary world, every test places its own Core and builder and
 * gives its own iron.
 */
package com.example.autobuilderbloc;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.example.autobuilderbloc.network.ModNetwork;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;

/** One test for each of the mod's jobs, run as the player runs it. */
class JobsTest extends GameTestBase {

    @Test
    void loadRegistersEverything() {
        // Each of the six blocks must be registered under the mod's id. A missing one fails with
        // its id as the message.
        for (String id : List.of("base_core_block", "bunker_builder", "hangar_builder", "aircraft_builder", "radar_builder", "nuclear_builder"))
            assertNotNull(BuiltInRegistries.f_256975_.m_7745_(new ResourceLocation(AutoBuilderBloc.MODID, id)), id);
        assertNotNull(BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation(AutoBuilderBloc.MODID, "orbital_gun")));
        assertNotNull(ModNetwork.CHANNEL);
        bunkerSite(0);
        run("use 10 64 0");
        assertInstanceOf(BuilderScreen.class, Minecraft.m_91087_().f_91080_);
        // With nothing built yet, the command reports 0 blueprints.
        run("/rebuildblueprint");
        assertTrue(lastMessage().contains("0 blueprint"));
    }

    @Test
    void corePanelShowsStructuresFiveAtATime() {
        run("place autobuilderbloc:base_core_block 0 64 0", "use 0 64 0");
        // Using a Core records the player's m_20149_ value as its owner.
        assertEquals(game.player.m_20149_(), data().getCoreOwner(CORE));
        StructureBlueprint bp = new StructureBlueprint();
        bp.blocks.put(BlockPos.f_121853_, block("minecraft:stone"));
        // Registers six one-block radar entries at x 20, 25, … 45, one more than the panel shows
        // at once.
        for (int i = 0; i < 6; i++) BaseCoreBlock.registerStructure(game.level, "radar", new BlockPos(20 + 5 * i, 64, 0), bp, CORE);
        // Marks the first stored entry 60% damaged. The test expects it in the first row, so
        // scrolling one step hides it.
        data().updateDamage(onlyKey(), 60);
        // Key 256 is Escape, which closes the panel. The panel is then opened again after the six
        // registrations.
        run("key 256", "use 0 64 0");
        String text = screenText();
        assertTrue(text.contains("Structures : 6"));
        assertTrue(text.contains("#FF5555 RADAR  —  60% dégâts"));
        // Splitting with limit -1 keeps trailing pieces, so pieces minus one counts the SUPPRIMER
        // buttons: five rows shown out of six.
        assertEquals(5, text.split("SUPPRIMER", -1).length - 1);
        assertTrue(text.contains("(1-5/6)"));
        // A negative delta moves the window down one row, from rows 1-5 to rows 2-6, which drops
        // the damaged first entry.
        run("scroll -1");
        assertTrue(screenText().contains("(2-6/6)"));
        assertFalse(screenText().contains("60% dégâts"));
        run("key 256");
        assertNull(Minecraft.m_91087_().f_91080_);
    }

    @Test
    void coreSurvivesExplosions() {
        // The stone at 1 64 0 is within the 4-block blast centred just above the Core. It must go
        // while the Core stays.
        run("place autobuilderbloc:base_core_block 0 64 0", "place minecraft:stone 1 64 0", "explode 0 65 0 4");
        assertTrue(game.level.m_8055_(CORE).m_60713_(ModBlocks.BASE_CORE_BLOCK.get()));
        assertTrue(game.level.m_8055_(new BlockPos(1, 64, 0)).m_60795_());
    }

    @Test
    void builderScreenShowsCostsAndButtonState() {
        // Ten ingots against the bunker's 32 leaves the build button marked as short of resources.
        bunkerSite(10);
        run("use 10 64 0");
        String text = screenText();
        assertTrue(text.contains("[ BUNKER BUILDER ]"));
        assertTrue(text.contains("§c✘ §rLingots de fer"));
        assertTrue(text.contains("10 / 32"));
        assertTrue(text.contains("CONSTRUIRE (manque ressources)"));
        Map<String, Integer> costs = Map.of("hangar", 48, "aircraft", 64, "radar", 24, "nuclear", 128);
        // Each other builder is placed on the same spot, 10 64 0, and opened with the same 10
        // ingots, to check its title and iron cost.
        costs.forEach((type, cost) -> {
            run("place autobuilderbloc:" + type + "_builder 10 64 0", "use 10 64 0");
            assertTrue(screenText().contains("[ " + type.toUpperCase() + " BUILDER ]"));
            assertTrue(screenText().contains("10 / " + cost));
        });
    }

    @Test
    void previewIsDrawnKeptAndWarnsOfACore() {
        bunkerSite(40);
        // The click at 200 105 turns the preview on, as the reopened screen's PRÉVISUALISATION ON
        // confirms. After Escape, one rendered frame must draw 80 lines.
        run("use 10 64 0", "click 200 105", "key 256", "frame");
        assertEquals(80, Minecraft.m_91087_().m_91269_().m_110104_().lines.drawn.size());
        run("use 10 64 0");
        assertTrue(screenText().contains("PRÉVISUALISATION  ON"));
        // Inside the bunker's box, where its file holds air
        run("key 256", "place autobuilderbloc:base_core_block 15 65 2", "use 10 64 0");
        assertTrue(screenText().contains("⚠ La structure va écraser un Core Block !"));
        assertTrue(screenText().contains("CONSTRUCTION BLOQUÉE"));
        // The 40 ingots are still there after clicking at 200 130, so the blocked build took
        // nothing.
        run("click 200 130");
        assertEquals(40, iron());
    }

    @Test
    void buildTakesIronPlacesAndRegisters() {
        bunkerSite(40);
        build(BUNKER_BUILDER);
        assertEquals("✅ BUNKER construit !", lastMessage());
        // 40 − 32 = 8 ingots are left after paying the bunker's cost.
        assertEquals(8, iron());
        // The bunker is anchored at BUNKER, 13 64 0, three blocks east of the builder, and the
        // builder block itself becomes air.
        assertEquals(block("minecraft:stone_bricks"), game.level.m_8055_(BUNKER));
        assertTrue(game.level.m_8055_(BUNKER_BUILDER).m_60795_());
        StructureEntry entry = structures().get(0);
        assertEquals("bunker", entry.getType());
        assertEquals(BUNKER, entry.getPos());
        // The 80 blueprint blocks are the base that the damage percentages are computed on.
        assertEquals(80, entry.getBlueprintBlocks().size());
    }

    @Test
    void breakingABlockShowsDamage() {
        bunkerSite(32);
        build(BUNKER_BUILDER);
        run("break 13 64 0", "use 0 64 0");
        // One broken block out of 80 is 1.25%, shown as 2%, so the percentage rounds up.
        assertTrue(screenText().contains("#FFAA00 BUNKER  —  2% dégâts"));
    }

    @Test
    void repairFromThePanel() {
        bunkerSite(32);
        build(BUNKER_BUILDER);
        // Two blocks are broken and 2 ingots given. The click at 260 65 repairs the first row, and
        // one ingot covers both blocks, leaving 1.
        run("break 13 64 0", "break 14 64 0", "give minecraft:iron_ingot 2", "use 0 64 0", "click 260 65");
        assertEquals("✅ BUNKER entièrement réparée ! (1 fer utilisé)", lastMessage());
        assertEquals(1, iron());
        assertEquals(0, structures().get(0).getDamagePercent());
        assertEquals(block("minecraft:stone_bricks"), game.level.m_8055_(BUNKER));
    }

    @Test
    void removeFromThePanel() {
        bunkerSite(32);
        build(BUNKER_BUILDER);
        // From 30 64 0 the click at 320 65 removes nothing. Back at 2 64 0 it still removes
        // nothing while another owner is recorded. Only the recorded owner succeeds.
        run("tp 2 64 0", "use 0 64 0", "tp 30 64 0", "click 320 65");
        assertEquals(1, structures().size());
        data().setCoreOwner(CORE, "autre-joueur");
        run("tp 2 64 0", "click 320 65");
        assertEquals(1, structures().size());
        data().setCoreOwner(CORE, game.player.m_20149_());
        run("click 320 65");
        assertEquals("🗑️ Structure supprimée du Core !", lastMessage());
        assertTrue(structures().isEmpty());
        // Removing the entry leaves the built blocks standing in the world.
        assertFalse(game.level.m_8055_(BUNKER).m_60795_());
        // A second removal of the same row finds no entry.
        run("click 320 65");
        assertEquals("❌ Structure introuvable !", lastMessage());
    }

    @Test
    void victoryOnlyWhenAllFiveStandIntactAndOnce() {
        run("place autobuilderbloc:base_core_block 0 64 0", "use 0 64 0");
        StructureBlueprint bp = new StructureBlueprint();
        bp.blocks.put(BlockPos.f_121853_, block("minecraft:stone"));
        List<String> types = List.of("bunker", "hangar", "aircraft", "radar", "nuclear");
        for (int i = 0; i < types.size(); i++) {
            // Just before the fifth registration, the first entry is set to 10% damage. That is
            // why even five registered types give no Orbital Gun.
            if (i == 4) data().updateDamage(onlyKey(), 10);
            BaseCoreBlock.registerStructure(game.level, types.get(i), new BlockPos(20 + 5 * i, 64, 0), bp, CORE);
            assertEquals(0, count(ModItems.ORBITAL_GUN.get()));
        }
        // Repairing that entry makes the explicit check award the gun. The second check must not
        // give another one.
        data().repairStructure(CORE, onlyKey());
        VictorySystem.checkVictory(game.level, CORE);
        assertEquals(1, count(ModItems.ORBITAL_GUN.get()));
        VictorySystem.checkVictory(game.level, CORE);
        assertEquals(1, count(ModItems.ORBITAL_GUN.get()));
    }

    @Test
    void guideBookTurnsItsPages() {
        run("useitem autobuilderbloc:guide_book");
        assertTrue(screenText().contains("Page 1 / 5"));
        // Keys 262 and 263 are the right and left arrow codes and turn the page forward and back.
        // The click at 310 205 also turns forward, reaching page 3.
        run("key 262", "click 310 205");
        assertTrue(screenText().contains("Page 3 / 5"));
        run("key 263");
        assertTrue(screenText().contains("Page 2 / 5"));
        run("key 262", "key 262", "key 262");
        // On the last page, the line mentioning the Orbital Gun must sit at least 9 pixels above
        // the page counter, so the two do not overlap.
        assertTrue(textY("l'Orbital Gun") + 9 <= textY("Page 5 / 5"));
        run("key 256");
        assertNull(Minecraft.m_91087_().f_91080_);
    }

    @Test
    void rebuildBlueprintRereadsTheNbt() {
        bunkerSite(32);
        build(BUNKER_BUILDER);
        StructureEntry entry = StructureEntry.fromTag(onlyTag());
        // The stored entry is rewritten with an empty blueprint and 7% damage. The command must
        // refill its 80 blocks while keeping both the id and the damage.
        entry.setBlueprint(new StructureBlueprint());
        data().saveCore(onlyKey(), entry.toTag());
        data().updateDamage(onlyKey(), 7);
        run("/rebuildblueprint");
        assertTrue(lastMessage().contains("1 blueprint"));
        StructureEntry rebuilt = StructureEntry.fromTag(onlyTag());
        assertEquals(80, rebuilt.getBlueprintBlocks().size());
        assertEquals(entry.getId(), rebuilt.getId());
        assertEquals(7, rebuilt.getDamagePercent());
    }

    @Test
    void oneCreativeTabWithTheModsItems() {
        List<CreativeModeTab> tabs = new ArrayList<>();
        BuiltInRegistries.f_279662_.forEach(tabs::add);
        // Exactly one creative tab is registered, and it lists the seven items in this order.
        assertEquals(1, tabs.size());
        assertEquals("[autobuilderbloc:base_core_block, autobuilderbloc:bunker_builder, autobuilderbloc:hangar_builder, "
            + "autobuilderbloc:aircraft_builder, autobuilderbloc:radar_builder, autobuilderbloc:nuclear_builder, "
            + "autobuilderbloc:guide_book]", tabs.get(0).m_260957_().toString());
    }

    @Test
    void coreDataSurvivesSaveAndLoad() throws Exception {
        bunkerSite(32);
        build(BUNKER_BUILDER);
        // Using the Core records the player as owner, which must survive the reload.
        run("use 0 64 0");
        data().setCoreWon(CORE);
        // Saving and then building a new Main on the same folder reads the blocks and saved data
        // back from disk. The mods are not loaded a second time.
        game.save();
        game = new Main(world);
        StructureEntry entry = structures().get(0);
        assertEquals(80, entry.getBlueprintBlocks().size());
        assertEquals(BUNKER, entry.getPos());
        assertEquals(game.player.m_20149_(), data().getCoreOwner(CORE));
        assertTrue(data().isCoreWon(CORE));
    }

    /**
     * Returns the y of the first screen line containing the text, parsed from its "(x,y)" prefix.
     * It throws when no line contains the text.
     */
    int textY(String text) {
        String line = screenText().lines().filter(l -> l.contains(text)).findFirst().orElseThrow();
        return Integer.parseInt(line.substring(line.indexOf(',') + 1, line.indexOf(')')));
    }
}
