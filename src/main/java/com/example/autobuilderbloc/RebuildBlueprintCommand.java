/*
 * Registers /rebuildblueprint, which refreshes the stored blueprint of every saved structure. For
 * each key it maps the stored type to a structure name, reads that .nbt, falls back to
 * BaseCoreBlock.buildBlueprint when nothing usable comes back, and saves the entry under the same
 * key.
 */
package com.example.autobuilderbloc;

import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * /rebuildblueprint : relit le blueprint de chaque structure enregistrée depuis son .nbt.
 */
public class RebuildBlueprintCommand {

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        event.getDispatcher().register(Commands.m_82127_("rebuildblueprint").executes(ctx -> {
            ServerLevel level = ctx.getSource().m_81372_();
            CoreSavedData data = CoreSavedData.get(level);
            int rebuilt = 0;
            for (String key : data.getAllKeys()) {
                StructureEntry entry = StructureEntry.fromTag(data.getCore(key));
                // The first builder whose type matches supplies the name. With no match, the type
                // itself is used, so a stored "radar" still looks for "radar".
                String name = ModBlocks.builders().stream()
                    .filter(b -> b.getStructureType().equals(entry.getType()))
                    .map(AbstractBuilderBlock::getStructureName).findFirst().orElse(entry.getType());

                // Same fallback as BuildStructurePacket
                StructureBlueprint bp = AbstractBuilderBlock.readBlueprintFromNbt(level, name);
                if (bp == null || bp.blocks.isEmpty()) {
                    // The fallback builds its blueprint from the entry's saved position.
                    bp = BaseCoreBlock.buildBlueprint(level.m_215082_().m_230359_(
                        new ResourceLocation(AutoBuilderBloc.MODID, name)), entry.getPos());
                }
                // setBlueprint also sets blockCount to the new size. Id, position, Core and damage
                // percent come through fromTag unchanged and are not recomputed.
                entry.setBlueprint(bp);
                data.saveCore(key, entry.toTag());
                // Every key is counted, including one whose blueprint is still empty after the
                // fallback.
                rebuilt++;
            }
            // The lambda below needs an effectively final copy of the counter.
            int count = rebuilt;
            ctx.getSource().m_288197_(() -> Component.m_237113_(
                "🔄 " + count + " blueprint(s) reconstruit(s) depuis les .nbt"), true);
            // The number of entries rewritten is also the command's result.
            return count;
        }));
    }
}
