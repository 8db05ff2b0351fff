package com.example.autobuilderbloc;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.NbtIo;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RenderLevelStageEvent;

/**
 * Côté client : la prévisualisation forcée d'une structure, dessinée en contours là où son builder
 * la placerait.
 */
public class StructurePreviewHandler {

    private static String forcedStructure = null;
    private static BlockPos forcedBuilderPos = null;
    // Each .nbt is read once, not every frame.
    private static final Map<String, StructureBlueprint> BLUEPRINTS = new HashMap<>();

    /** (null, null) désactive la preview forcée. */
    public static void setForcedPreview(String structureName, BlockPos builderPos) {
        forcedStructure = structureName;
        forcedBuilderPos = builderPos;
    }

    public static boolean isForcedPreviewActive(BlockPos builderPos) {
        return forcedStructure != null && builderPos.equals(forcedBuilderPos);
    }

    /**
     * Blocs de la structure à leur position monde, là où le builder en builderPos la placerait. Vide
     * s'il n'y a plus de builder ou pas de .nbt.
     */
    public static Map<BlockPos, BlockState> getPreviewBlocks(String structureName, BlockPos builderPos) {
        Map<BlockPos, BlockState> result = new HashMap<>();
        var mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null
                || !(mc.f_91073_.m_8055_(builderPos).m_60734_() instanceof AbstractBuilderBlock builder)) return result;

        BlockPos origin = builder.getPlacementOffset(builderPos);
        blueprint(structureName).blocks.forEach((relPos, state) -> result.put(origin.m_121955_(relPos), state));
        return result;
    }

    private static StructureBlueprint blueprint(String structureName) {
        return BLUEPRINTS.computeIfAbsent(structureName, name -> {
            try (InputStream in = StructurePreviewHandler.class.getResourceAsStream(
                    "/data/autobuilderbloc/structures/" + name + ".nbt")) {
                if (in != null) return AbstractBuilderBlock.parseBlueprintFromNbt(NbtIo.m_128939_(in));
            } catch (IOException e) {
                System.out.println("[AutoBuilder] Preview erreur : " + e.getMessage());
            }
            return new StructureBlueprint();
        });
    }

    /** Écouteur du bus Forge, ajouté au client setup : un contour par bloc, à chaque image. */
    public static void onRenderLevelStage(RenderLevelStageEvent event) {
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS || forcedStructure == null) return;
        Map<BlockPos, BlockState> preview = getPreviewBlocks(forcedStructure, forcedBuilderPos);
        if (preview.isEmpty()) return;

        Vec3 camera = event.getCamera().m_90583_();
        PoseStack pose = event.getPoseStack();
        MultiBufferSource.BufferSource buffers = Minecraft.m_91087_().m_91269_().m_110104_();
        VertexConsumer lines = buffers.m_6299_(RenderType.m_110504_());
        pose.m_85836_();
        pose.m_85837_(-camera.f_82479_, -camera.f_82480_, -camera.f_82481_);
        for (BlockPos pos : preview.keySet())
            LevelRenderer.m_109646_(pose, lines, new AABB(pos), 0.0f, 1.0f, 1.0f, 1.0f);
        pose.m_85849_();
        buffers.m_109912_(RenderType.m_110504_());
    }
}
