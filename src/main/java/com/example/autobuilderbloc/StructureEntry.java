/*
 * Holds one built structure: its id, type, origin, Core position, block count, damage percent and
 * blueprint. toTag and fromTag convert it to and from the CompoundTag that CoreSavedData stores
 * under the structure's key, and CoreSavedData.updateDamage changes that tag's "damage" value
 * directly. The three-argument constructor builds the reduced client copy from CoreScreenMenu's
 * buffer.
 */
package com.example.autobuilderbloc;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.IntTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Une structure construite, enregistrée auprès de son Core.
 */
public class StructureEntry {

    /**
     * New entries get a random UUID string; it is kept through every save and reload.
     */
    private final String id;
    private final String type;
    private final BlockPos pos;
    private final BlockPos corePos;
    /**
     * Not final, because setBlueprint keeps it equal to the blueprint size.
     */
    private int blockCount;
    /**
     * Final here; damage changes go to the saved tag through CoreSavedData.updateDamage, and a
     * fresh fromTag reads the new value.
     */
    private final int damagePercent;
    private StructureBlueprint blueprint;

    public StructureEntry(String type, BlockPos pos, BlockPos corePos, int blockCount, StructureBlueprint blueprint) {
        // A newly built structure starts at 0 % damage with a fresh id.
        this(UUID.randomUUID().toString(), type, pos, corePos, blockCount, 0, blueprint);
    }

    /** Côté client : CoreScreenMenu n'a que le type, l'id et les dégâts. */
    public StructureEntry(String type, String id, int damagePercent) {
        // The buffer carries only type, id and damage, so both positions become
        // BlockPos.f_121853_, the count 0 and the blueprint empty.
        this(id, type, BlockPos.f_121853_, BlockPos.f_121853_, 0, damagePercent, new StructureBlueprint());
    }

    private StructureEntry(String id, String type, BlockPos pos, BlockPos corePos, int blockCount,
                           int damagePercent, StructureBlueprint blueprint) {
        this.id = id;
        this.type = type;
        this.pos = pos;
        this.corePos = corePos;
        this.blockCount = blockCount;
        this.damagePercent = damagePercent;
        this.blueprint = blueprint;
    }

    public String getId() { return id; }
    public String getType() { return type; }
    public BlockPos getPos() { return pos; }
    public int getDamagePercent() { return damagePercent; }
    /**
     * Returns the blueprint's own map, not a copy, so changes to it show in this entry.
     */
    public Map<BlockPos, BlockState> getBlueprintBlocks() { return blueprint.blocks; }

    /** Remplace le blueprint relu ; l'id, la position, le Core et les dégâts restent. */
    public void setBlueprint(StructureBlueprint blueprint) {
        this.blueprint = blueprint;
        // Keeps blockCount equal to the number of blueprint blocks; the other fields are left as
        // they were.
        this.blockCount = blueprint.blocks.size();
    }

    public CompoundTag toTag() {
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("id", id);
        tag.m_128359_("type", type);
        // Both positions are stored as the long from m_121878_, which fromTag restores with
        // BlockPos.m_122022_.
        tag.m_128356_("pos", pos.m_121878_());
        tag.m_128356_("core", corePos.m_121878_());
        tag.m_128405_("blockCount", blockCount);
        tag.m_128405_("damage", damagePercent);

        // Même format palette / blocks que les .nbt, relu par AbstractBuilderBlock.parseBlueprintFromNbt
        ListTag palette = new ListTag();
        ListTag blocks = new ListTag();
        List<BlockState> states = new ArrayList<>();
        blueprint.blocks.forEach((relPos, state) -> {
            // States are deduplicated by equals and appended to states and palette together, so a
            // state's index in states is its palette index. For blocks A, B, A the palette is [A,
            // B] and the state indexes are 0, 1, 0. Each block scans the list, so cost grows with
            // the number of distinct states.
            if (!states.contains(state)) {
                states.add(state);
                palette.add(NbtUtils.m_129202_(state));
            }
            CompoundTag block = new CompoundTag();
            block.m_128405_("state", states.indexOf(state));
            ListTag posList = new ListTag();
            // The relative position is written as a list of three IntTag values, not packed like
            // pos and core.
            posList.add(IntTag.m_128679_(relPos.m_123341_()));
            posList.add(IntTag.m_128679_(relPos.m_123342_()));
            posList.add(IntTag.m_128679_(relPos.m_123343_()));
            block.m_128365_("pos", posList);
            blocks.add(block);
        });
        CompoundTag bp = new CompoundTag();
        bp.m_128365_("palette", palette);
        bp.m_128365_("blocks", blocks);
        tag.m_128365_("blueprint", bp);
        return tag;
    }

    public static StructureEntry fromTag(CompoundTag tag) {
        // Reads back the same keys toTag writes, and parses the blueprint section with
        // AbstractBuilderBlock.parseBlueprintFromNbt.
        return new StructureEntry(tag.m_128461_("id"), tag.m_128461_("type"),
            BlockPos.m_122022_(tag.m_128454_("pos")), BlockPos.m_122022_(tag.m_128454_("core")),
            tag.m_128451_("blockCount"), tag.m_128451_("damage"),
            AbstractBuilderBlock.parseBlueprintFromNbt(tag.m_128469_("blueprint")));
    }
}
