/*
 * Shared fixture for the game tests. Before each test a new Main is built on a JUnit temporary
 * folder, so each test gets its own level and player, while the mods themselves load only once per
 * run. The helpers drive the game through Main.run's text actions. They read back chat messages,
 * rendered screen text and inventory counts, and reach the saved structure data of the Core placed
 * at CORE.
 */
package com.example.autobuilderbloc;

import java.nio.file.Path;
import java.util.List;

import com.example.autobuilderbloc.network.ModNetwork;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockState;

/** The mod as the stand-in loads it, with a new level and player for each test. */
abstract class GameTestBase {
    static final BlockPos CORE = new BlockPos(0, 64, 0);
    static final BlockPos BUNKER_BUILDER = new BlockPos(10, 64, 0);
    static final BlockPos BUNKER = new BlockPos(13, 64, 0);

    @TempDir
    Path world;
    Main game;

    @BeforeEach
    void startGame() throws Exception {
        game = new Main(world);
        // Resets the static forced preview so that a preview set by an earlier test does not carry
        // into this one.
        StructurePreviewHandler.setForcedPreview(null, null);
    }

    void run(String... lines) {
        for (String line : lines) game.run(line);
    }

    /**
     * Reads the newest chat message, so it fails when the player has received none yet.
     */
    String lastMessage() { return game.player.messages.get(game.player.messages.size() - 1); }

    String screenText() {
        GuiGraphics g = new GuiGraphics();
        // Renders the open screen into a recording GuiGraphics. With no screen open, f_91080_ is
        // null and this throws.
        Minecraft.m_91087_().f_91080_.m_88315_(g, 0, 0, 0);
        return String.join("\n", g.texts);
    }

    int count(Item item) {
        // Adds up stack sizes over f_35974_ of the player's inventory, counting only stacks of the
        // given item.
        return game.player.m_150109_().f_35974_.stream().filter(s -> s.m_150930_(item)).mapToInt(s -> s.m_41613_()).sum();
    }

    int iron() { return count(Items.f_42416_); }

    static BlockState block(String id) {
        return BuiltInRegistries.f_256975_.m_7745_(new ResourceLocation(id)).m_49966_();
    }

    /** A Core, a bunker builder beside it and the player within reach, with that much iron. */
    void bunkerSite(int iron) {
        // The player stands at 9 64 0, one block short of the builder at 10 64 0.
        run("place autobuilderbloc:base_core_block 0 64 0", "place autobuilderbloc:bunker_builder 10 64 0", "tp 9 64 0");
        // Zero gives nothing, so the player starts without iron.
        if (iron > 0) run("give minecraft:iron_ingot " + iron);
    }

    void build(BlockPos builder) {
        ModNetwork.CHANNEL.sendToServer(new BuildStructurePacket(builder));
    }

    CoreSavedData data() { return CoreSavedData.get(game.level); }

    List<StructureEntry> structures() {
        // Decodes every saved tag of the Core at CORE into a StructureEntry.
        return data().getStructuresForCore(CORE).values().stream().map(StructureEntry::fromTag).toList();
    }

    /**
     * Takes the first key only, so it is meant for data holding a single entry.
     */
    String onlyKey() { return data().getAllKeys().iterator().next(); }

    CompoundTag onlyTag() { return data().getCore(onlyKey()); }
}
